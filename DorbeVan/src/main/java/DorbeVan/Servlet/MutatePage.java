package DorbeVan.Servlet;

import java.io.PrintWriter;
import java.util.Properties;

/** The mutate page: the mutate form without mutations yet. */
public class MutatePage {

   public static void generate(PrintWriter out, Properties props, String QueryString,
			       String MutationResults, String DepthDefault) {
      // more is false here, so the next-mutations button never appears.
      MutationResultsPage.generate(out,props,QueryString,MutationResults,false,DepthDefault);
   }
}
