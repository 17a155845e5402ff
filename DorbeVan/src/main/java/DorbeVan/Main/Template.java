package DorbeVan.Main;

import DorbeVan.CL.Any;
import DorbeVan.CL.Edge;
import DorbeVan.CL.Linked;
import DorbeVan.CL.Map;
import DorbeVan.CL.Node;
import DorbeVan.CL.container.Matrix;
import DorbeVan.CL.container.Vector;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.container.vector.Set;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.CL.linked.Graph;
import DorbeVan.CL.linked.digraph.DAG;
import DorbeVan.CL.linked.digraph.dag.Tree;
import DorbeVan.CL.linked.digraph.dag.tree.List;
import DorbeVan.CL.primitive.Bool;
import DorbeVan.CL.primitive.number.Int;
import DorbeVan.Etc.Utils;
import DorbeVan.SL.Parse;

import java.util.Hashtable;

public class Template {

  // default, for signature based templates
  //
  static final String template =
    "public class CHECKLET-NAME extends DorbeVan.DataBase.Checklet {\n\n"+ 
    "   public String Description () {\n"+
    "      return \"\";\n"+ 
    "   }\n\n"+
    "   public String[] ProtoExamples () { \n"+
    "      String [] examples = {\"EXAMPLE\"};\n"+
    "      return examples;\n"+
    "   }\n\n"+
    "   public String Signature () { \n"+
    "      return \"CHECKLET-SIG\";\n"+
    "   }\n\n"+
    "   public DorbeVan.DataBase.Reference[] References () {\n"+
    "      DorbeVan.DataBase.Reference [] examples = {\n"+
    "         new DorbeVan.DataBase.Reference(\"tag\",\"link\")\n"+
    "      };\n"+
    "      return examples;\n"+
    "   }\n\n"+
    "   public boolean Check (DorbeVan.CL.Object obj) throws Throwable {\n"+
    "EXTRACTORS"+
    "      return false;\n"+
    "   }\n"+
    "}";

  // standard, for specially defined signatures
  //
  static final String standardTemplate =
    "public class CHECKLET-NAME extends DorbeVan.DataBase.STANDARD {\n\n"+ 
    "   public String Description () {\n"+
    "      return \"\";\n"+ 
    "   }\n\n"+
    "   public String[] ProtoExamples () { \n"+
    "      String [] examples = {\"EXAMPLE\"};\n"+
    "      return examples;\n"+
    "   }\n\n"+
    "   public DorbeVan.DataBase.Reference[] References () {\n"+
    "      DorbeVan.DataBase.Reference [] examples = {\n"+
    "         new DorbeVan.DataBase.Reference(\"tag\",\"link\")\n"+
    "      };\n"+
    "      return examples;\n"+
    "   }\n\n"+
    "   public boolean Check (ARGUMENTS) throws Throwable {\n"+
    "      return false;\n"+
    "   }\n"+
    "}";

  /**
   * Class names the superclass that replaces STANDARD, giving DorbeVan.DataBase.<Class>. Args
   * becomes the parameter list of the generated Check.
   */
  static class StandardEntry {
    public String Class;
    public DorbeVan.CL.Object Sig;
    public String Args;
    public StandardEntry (String Class, DorbeVan.CL.Object Sig, String Args) {
      this.Class = Class;
      this.Sig = Sig;
      this.Args = Args;
    }
  }
  
  /**
   * Table order is the match order used by lookupStandard. Each Sig comes from parseSig and is
   * null if its text fails to parse.
   */
  static StandardEntry[] standards = {
    new StandardEntry ("VectorVector_Vector",parseSig("Map(Pair(Vector(A:Any),Vector(A:Any)),Vector(A:Any))"),"DorbeVan.CL.Object flist[], DorbeVan.CL.Object slist[], DorbeVan.CL.Object olist[]"),
    new StandardEntry ("Vector_Float",parseSig("Map(Vector(A:Any),Float)"),"DorbeVan.CL.Object flist[], double r, int rprecision"),
    new StandardEntry ("Vector_Int",parseSig("Map(Vector(A:Any),Int)"),"DorbeVan.CL.Object flist[], long r"),
    new StandardEntry ("Vector_Vector",parseSig("Map(Vector(A:Any),Vector(A:Any))"),"DorbeVan.CL.Object flist[], DorbeVan.CL.Object olist[]"),
    new StandardEntry ("FloatFloat_Float",parseSig("Map(Pair(Float,Float),Float)"),"double l, double r, double t, int lprecision, int rprecision, int tprecision"),
    new StandardEntry ("Float_Float",parseSig("Map(Float,Float)"),"double l, double r, int lprecision, int rprecision"),
    new StandardEntry ("Float_Int",parseSig("Map(Float,Int)"),"double l, long r, int lprecision"),
    new StandardEntry ("IntInt_Int",parseSig("Map(Pair(Int,Int),Int)"),"long l, long r, long t"),
    new StandardEntry ("Int_Int",parseSig("Map(Int,Int)"),"long l, long t")
  };
  
  private String ext = "";
  private Hashtable nextVar = new Hashtable();

  /**
   * Counts per prefix from 0. The first "intVal" gives intVal0 and the next gives intVal1. Each
   * prefix keeps its own count.
   */
  String newVar (String prefix) {
    int varNumber = 0;
    if (nextVar.containsKey(prefix)) {
      Integer boxed = (Integer)nextVar.get(prefix);
      varNumber = boxed.intValue();
    } 
    String name = prefix+varNumber;
    varNumber++;
    nextVar.put(prefix,new Integer(varNumber));
    return name;
  }

  /**
   * Appends "T name = (T)arg;" to ext with six spaces of indent to sit inside the generated Check
   * body, and returns the new name.
   */
  String cast (String varPrefix, String resultType, String arg) {
    String result = newVar(varPrefix);
    String decl = 
      "      "+resultType+" "+result+" = "+"("+resultType+")"+arg+";\n";
    ext += decl;
    return result;
  }

  /**
   * Like cast, but the new variable is assigned the result of calling proc with no arguments on
   * arg.
   */
  String extractor (String varPrefix, String resultType, 
                           String arg, String proc) {
    String result = newVar(varPrefix);
    String decl = 
      "      "+resultType+" "+result+" = "+arg+"."+proc+"();\n";
    ext += decl;
    return result;
  }
          
  /**
   * Emits into ext the declarations that cast the generated variable named n to the type of
   * signature node obj and pull out its parts. Only Map and Pair recurse, so containers and graphs
   * get one level of extraction and their elements are left untyped.
   */
  void walk (DorbeVan.CL.Object obj, String n) {
    // Only the first matching branch runs, so if one of these types extends a later one it must
    // stay above it. Any emits nothing.
    if (obj instanceof Any) {
    } else
      if (obj instanceof Int ) {
        String g = cast ("intObject","DorbeVan.CL.primitive.number.Int",n);
        extractor ("intVal", "long", g, "GetInt");
      } else 
        if (obj instanceof DorbeVan.CL.primitive.number.Float) {
          String g = cast ("floatObject","DorbeVan.CL.primitive.number.Float",n);
          extractor ("floatPrec", "int", g, "GetPrecision");
          extractor ("floatVal", "double", g, "GetFloat");
        } else 
          if (obj instanceof Bool ) {
            String g = cast ("boolObject","DorbeVan.CL.primitive.Bool",n);
            extractor ("boolVal", "boolean", g, "GetBool");
          } else
            if (obj instanceof Map ) {
              String g = cast ("mapObject","DorbeVan.CL.Map",n);
              String inputVar = extractor ("mapInput", "DorbeVan.CL.Object", g, "GetInput");
              // Input is walked before output is extracted, so all declarations for the input
              // precede those for the output.
              walk (((Map)obj).GetInput(),inputVar);
              String outputVar = extractor ("mapOutput", "DorbeVan.CL.Object", g, "GetOutput");
              walk (((Map)obj).GetOutput(),outputVar);
            } else 
              if (obj instanceof Node ) {
                String g = cast ("nodeObject","DorbeVan.CL.Node",n);
                extractor ("nodeLabel", "char", g, "GetNode");
                extractor ("nodeData", "DorbeVan.CL.Object", g, "GetData");
              } else 
                if (obj instanceof Edge ) {
                  String g = cast ("edgeObject","DorbeVan.CL.Edge",n);
                  extractor ("edgeFrom", "DorbeVan.CL.Object", g, "GetFrom");
                  extractor ("edgeTo", "DorbeVan.CL.Object", g, "GetTo");
                  extractor ("edgeData", "DorbeVan.CL.Object", g, "GetData");
                  extractor ("edgeDirected", "boolean", g, "GetDirected");
                } else 
                  if (obj instanceof Pair ) {
                    String g = cast ("pairObject","DorbeVan.CL.container.vector.Pair",n);
                    String firstVar = extractor ("pairFirst", "DorbeVan.CL.Object", g, "GetFirst");
                    walk (((Pair)obj).GetFirst(),firstVar);
                    String secondVar = extractor ("pairSecond", "DorbeVan.CL.Object", g, "GetSecond");
                    walk (((Pair)obj).GetSecond(),secondVar);
                  } else 
                    if (obj instanceof Set ) {
                      String g = cast ("setObject","DorbeVan.CL.container.vector.Set",n);
                      extractor ("setElmts", "DorbeVan.CL.Object[]", g, "GetElmts");
                    } else 
                      if (obj instanceof Vector ) {
                        String g = cast ("vectorObject","DorbeVan.CL.container.Vector",n);
                        extractor ("vectorElmts", "DorbeVan.CL.Object[]", g, "GetElmts");
                      } else 
                        if (obj instanceof Matrix ) {
                          String g = cast ("matrixObject","DorbeVan.CL.container.Matrix",n);
                          extractor ("matrixElmts", "DorbeVan.CL.Object[]", g, "GetElmts");
                          extractor ("matrixRows", "int", g, "GetRows");
                          extractor ("matrixCols", "int", g, "GetCols");
                        } else 
                          if (obj instanceof List ) {
                            String g = cast ("listObject","DorbeVan.CL.linked.digraph.dag.tree.List",n);
                            extractor ("listNodes", "DorbeVan.CL.Node[]", g, "GetNodes");
                            extractor ("listEdges", "DorbeVan.CL.Edge[]", g, "GetEdges");
                          } else 
                            if (obj instanceof Tree ) {
                              String g = cast ("treeObject","DorbeVan.CL.linked.digraph.dag.Tree",n);
                              extractor ("treeNodes", "DorbeVan.CL.Node[]", g, "GetNodes");
                              extractor ("treeEdges", "DorbeVan.CL.Edge[]", g, "GetEdges");
                            } else 
                              if (obj instanceof DAG ) {
                                String g = cast ("dagObject","DorbeVan.CL.linked.digraph.DAG",n);
                                extractor ("dagNodes", "DorbeVan.CL.Node[]", g, "GetNodes");
                                extractor ("dagEdges", "DorbeVan.CL.Edge[]", g, "GetEdges");
                              } else 
                                if (obj instanceof Digraph ) {
                                  String g = cast ("digraphObject","DorbeVan.CL.linked.Digraph",n);
                                  extractor ("digraphNodes", "DorbeVan.CL.Node[]", g, "GetNodes");
                                  extractor ("digraphEdges", "DorbeVan.CL.Edge[]", g, "GetEdges");
                                } else 
                                  if (obj instanceof Graph ) {
                                    String g = cast ("graphObject","DorbeVan.CL.linked.Graph",n);
                                    extractor ("graphNodes", "DorbeVan.CL.Node[]", g, "GetNodes");
                                    extractor ("graphEdges", "DorbeVan.CL.Edge[]", g, "GetEdges");
                                  } else 
                                    if (obj instanceof Linked ) {
                                      String g = cast ("linkedObject","DorbeVan.CL.Linked",n);
                                      extractor ("linkedNodes", "DorbeVan.CL.Node[]", g, "GetNodes");
                                      extractor ("linkedEdges", "DorbeVan.CL.Edge[]", g, "GetEdges");
                                    }
  }

  
  /**
   * The query is substituted last, so any placeholder words inside it stay as written.
   */
  String build (String name, String sig, String example) {
    String s1 = Utils.replace (template,"CHECKLET-NAME",name);
    String s2 = Utils.replace (s1,"CHECKLET-SIG",sig);
    String s3 = Utils.replace (s2,"EXTRACTORS",ext);
    String s4 = Utils.replace (s3,"EXAMPLE",example);
    return s4;
  }

  // returns null when the signature cannot be parsed
  //
  static DorbeVan.CL.Object parseSig (String sig) {
    DorbeVan.CL.Object s = null;
    try {
      s = Parse.parse(sig);
    } catch (Exception e) {
    }
    return s;
  } 

  /**
   * The first compatible entry wins, so an entry earlier in standards shadows any later one the
   * same signature is also compatible with.
   */
  static StandardEntry lookupStandard (DorbeVan.CL.Object sig) {
    for (int i = 0; i<standards.length; i++) {
      DorbeVan.CL.Object standardSig = standards[i].Sig;
      if (sig.compatible(standardSig)) {
        return standards[i];
      }
    }
    return null;
  }                                 
        
  // for skeleton signatures
  //
  static String buildStandard (String name, StandardEntry standard, String example) {
    String s1 = Utils.replace (standardTemplate,"CHECKLET-NAME",name);
    String s2 = Utils.replace (s1,"STANDARD",standard.Class);
    String s3 = Utils.replace (s2,"ARGUMENTS",standard.Args);
    String s4 = Utils.replace (s3,"EXAMPLE",example);
    return s4;
  }
        
  /**
   * A signature matching a standard entry gets the standard template. Any other signature gets the
   * default template with extractors built by walk. Parse errors propagate to the caller.
   */
  public static String generate (String name, String sigString, String query) throws Exception {
    DorbeVan.CL.Object sig = Parse.parse(sigString);
    StandardEntry standard = lookupStandard(sig);
    String result;
    if (standard != null) {
      result = buildStandard (name, standard, query);
    } else {
      // A fresh instance per call keeps ext empty and every variable counter at 0 for each
      // generated class.
      Template t = new Template();
      // "obj" must match the parameter name of Check in the default template, since every
      // generated declaration starts from it.
      t.walk (sig, "obj"); // sets ext
      result = t.build(name, sigString, query);
    }
    return result;
  }

  public static String generateFromSig (String name, String sigString) throws Exception {
    try {
      return generate (name, sigString, "");
    } catch (Exception e) {
      // The caught exception's message is kept and the signature text is appended.
      throw new Exception (e.getMessage()+":\n"+
                           "Error generating template from '"+sigString+"'.");
    }
  }

  public static String generateFromQuery (String name, String query) throws Exception {
    try {
      // The signature is taken from the first parsed object only. An empty result fails on as[0]
      // and is reported through the catch below.
      DorbeVan.CL.Object as[] = DorbeVan.QL.Parse.parse(query);
      String sigString = as[0].toSignature();
      return generate (name, sigString, query);
    } catch (Exception e) {
      throw new Exception (e.getMessage()+":\n"+
                           "Error generating template from '"+query+"'.");
    }
  }

  /**
   * Instances are made only inside this package, by generate.
   */
  Template () {}

}
