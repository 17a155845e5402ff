/*
 * Produces the Java source text for a new checklet class from a type signature or from a query.
 * The signature is parsed and matched against a fixed table of standard signatures. On a match,
 * standardTemplate is filled with that entry's superclass and Check parameter list. Otherwise a
 * fresh Template walks the parsed signature and appends typed cast and accessor declarations to
 * ext, which then become the body of Check in the default template. The per-instance ext and
 * nextVar state is why each non-standard generation uses a new instance, so variable counters
 * start again at 0.
 */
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
    /**
     * Parsed once, when the class loads, by parseSig; lookupStandard compares user signatures
     * against this value.
     */
    public DorbeVan.CL.Object Sig;
    public String Args;
    public StandardEntry (String Class, DorbeVan.CL.Object Sig, String Args) {
      this.Class = Class;
      this.Sig = Sig;
      this.Args = Args;
    }
  }
  
  /**
   * Order matters: lookupStandard returns the first entry the signature is compatible with, so if
   * a signature is compatible with several entries, only the earliest is used.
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
  
  /**
   * Accumulates generated declaration lines, each ending in a newline; it stays empty when walk
   * emits nothing, as for Any, leaving Check with just its return.
   */
  private String ext = "";
  /**
   * Maps each variable prefix to the next Integer suffix to hand out for that prefix.
   */
  private Hashtable nextVar = new Hashtable();

  /**
   * Counters are kept per prefix, so the first call with "intObject" gives "intObject0" and stores
   * 1, the next gives "intObject1", while "floatObject" still starts at "floatObject0".
   */
  String newVar (String prefix) {
    int varNumber = 0;
    if (nextVar.containsKey(prefix)) {
      varNumber = ((Integer)nextVar.get(prefix)).intValue();
    } 
    String name = prefix+varNumber;
    varNumber++;
    nextVar.put(prefix,new Integer(varNumber));
    return name;
  }

  /**
   * Appends one declaration and returns the new variable's name so callers can chain on it; for
   * example cast("intObject", "DorbeVan.CL.primitive.number.Int", "obj") emits "
   * DorbeVan.CL.primitive.number.Int intObject0 = (DorbeVan.CL.primitive.number.Int)obj;".
   */
  String cast (String varPrefix, String resultType, String arg) {
    String result = newVar(varPrefix);
    ext += 
      "      "+resultType+" "+result+" = "+"("+resultType+")"+arg+";\n";
    return result;
  }

  /**
   * Emits a no-argument accessor call on arg, such as "      long intVal0 = intObject0.GetInt();",
   * and returns the fresh name.
   */
  String extractor (String varPrefix, String resultType, 
                           String arg, String proc) {
    String result = newVar(varPrefix);
    ext += 
      "      "+resultType+" "+result+" = "+arg+"."+proc+"();\n";
    return result;
  }
          
  /**
   * Emits into ext the declarations that cast the generated variable named varName to the type of
   * signature node obj and pull out its parts. Only Map and Pair recurse, so containers and graphs
   * get one level of extraction and their elements are left untyped.
   */
  void walk (DorbeVan.CL.Object obj, String varName) {
    // Any emits nothing, and so does any type matched by none of the tests below.
    if (obj instanceof Any) {
    } else
      if (obj instanceof Int ) {
        String castVar = cast ("intObject","DorbeVan.CL.primitive.number.Int",varName);
        extractor ("intVal", "long", castVar, "GetInt");
      } else 
        if (obj instanceof DorbeVan.CL.primitive.number.Float) {
          String castVar = cast ("floatObject","DorbeVan.CL.primitive.number.Float",varName);
          // Precision is declared before the value, so in the generated code floatPrecN precedes
          // floatValN.
          extractor ("floatPrec", "int", castVar, "GetPrecision");
          extractor ("floatVal", "double", castVar, "GetFloat");
        } else 
          if (obj instanceof Bool ) {
            String castVar = cast ("boolObject","DorbeVan.CL.primitive.Bool",varName);
            extractor ("boolVal", "boolean", castVar, "GetBool");
          } else
            if (obj instanceof Map ) {
              // Example for Map(Bool,Int): mapObject0 is cast from obj, then mapInput0,
              // boolObject0, boolVal0, and only then mapOutput0, intObject0, intVal0, because the
              // input is walked fully before the output is extracted.
              String castVar = cast ("mapObject","DorbeVan.CL.Map",varName);
              String inputVar = extractor ("mapInput", "DorbeVan.CL.Object", castVar, "GetInput");
              walk (((Map)obj).GetInput(),inputVar);
              String outputVar = extractor ("mapOutput", "DorbeVan.CL.Object", castVar, "GetOutput");
              walk (((Map)obj).GetOutput(),outputVar);
            } else 
              if (obj instanceof Node ) {
                String castVar = cast ("nodeObject","DorbeVan.CL.Node",varName);
                extractor ("nodeLabel", "char", castVar, "GetNode");
                extractor ("nodeData", "DorbeVan.CL.Object", castVar, "GetData");
              } else 
                if (obj instanceof Edge ) {
                  String castVar = cast ("edgeObject","DorbeVan.CL.Edge",varName);
                  extractor ("edgeFrom", "DorbeVan.CL.Object", castVar, "GetFrom");
                  extractor ("edgeTo", "DorbeVan.CL.Object", castVar, "GetTo");
                  extractor ("edgeData", "DorbeVan.CL.Object", castVar, "GetData");
                  extractor ("edgeDirected", "boolean", castVar, "GetDirected");
                } else 
                  if (obj instanceof Pair ) {
                    // Pair recurses like Map: the whole first component is declared before
                    // pairSecond is extracted.
                    String castVar = cast ("pairObject","DorbeVan.CL.container.vector.Pair",varName);
                    String firstVar = extractor ("pairFirst", "DorbeVan.CL.Object", castVar, "GetFirst");
                    walk (((Pair)obj).GetFirst(),firstVar);
                    String secondVar = extractor ("pairSecond", "DorbeVan.CL.Object", castVar, "GetSecond");
                    walk (((Pair)obj).GetSecond(),secondVar);
                  } else 
                    if (obj instanceof Set ) {
                      String castVar = cast ("setObject","DorbeVan.CL.container.vector.Set",varName);
                      extractor ("setElmts", "DorbeVan.CL.Object[]", castVar, "GetElmts");
                    } else 
                      if (obj instanceof Vector ) {
                        String castVar = cast ("vectorObject","DorbeVan.CL.container.Vector",varName);
                        extractor ("vectorElmts", "DorbeVan.CL.Object[]", castVar, "GetElmts");
                      } else 
                        if (obj instanceof Matrix ) {
                          String castVar = cast ("matrixObject","DorbeVan.CL.container.Matrix",varName);
                          extractor ("matrixElmts", "DorbeVan.CL.Object[]", castVar, "GetElmts");
                          extractor ("matrixRows", "int", castVar, "GetRows");
                          extractor ("matrixCols", "int", castVar, "GetCols");
                        } else 
                          if (obj instanceof List ) {
                            String castVar = cast ("listObject","DorbeVan.CL.linked.digraph.dag.tree.List",varName);
                            extractor ("listNodes", "DorbeVan.CL.Node[]", castVar, "GetNodes");
                            extractor ("listEdges", "DorbeVan.CL.Edge[]", castVar, "GetEdges");
                          } else 
                            if (obj instanceof Tree ) {
                              String castVar = cast ("treeObject","DorbeVan.CL.linked.digraph.dag.Tree",varName);
                              extractor ("treeNodes", "DorbeVan.CL.Node[]", castVar, "GetNodes");
                              extractor ("treeEdges", "DorbeVan.CL.Edge[]", castVar, "GetEdges");
                            } else 
                              if (obj instanceof DAG ) {
                                String castVar = cast ("dagObject","DorbeVan.CL.linked.digraph.DAG",varName);
                                extractor ("dagNodes", "DorbeVan.CL.Node[]", castVar, "GetNodes");
                                extractor ("dagEdges", "DorbeVan.CL.Edge[]", castVar, "GetEdges");
                              } else 
                                if (obj instanceof Digraph ) {
                                  String castVar = cast ("digraphObject","DorbeVan.CL.linked.Digraph",varName);
                                  extractor ("digraphNodes", "DorbeVan.CL.Node[]", castVar, "GetNodes");
                                  extractor ("digraphEdges", "DorbeVan.CL.Edge[]", castVar, "GetEdges");
                                } else 
                                  if (obj instanceof Graph ) {
                                    String castVar = cast ("graphObject","DorbeVan.CL.linked.Graph",varName);
                                    extractor ("graphNodes", "DorbeVan.CL.Node[]", castVar, "GetNodes");
                                    extractor ("graphEdges", "DorbeVan.CL.Edge[]", castVar, "GetEdges");
                                  } else 
                                    if (obj instanceof Linked ) {
                                      String castVar = cast ("linkedObject","DorbeVan.CL.Linked",varName);
                                      extractor ("linkedNodes", "DorbeVan.CL.Node[]", castVar, "GetNodes");
                                      extractor ("linkedEdges", "DorbeVan.CL.Edge[]", castVar, "GetEdges");
                                    }
  }

  
  /**
   * Uses the ext built by a prior walk on this instance, so walk must run first; EXAMPLE is
   * replaced last, after the extractor text is already in place.
   */
  String build (String name, String sig, String example) {
    String withName = Utils.replace (template,"CHECKLET-NAME",name);
    String withSig = Utils.replace (withName,"CHECKLET-SIG",sig);
    String withExtractors = Utils.replace (withSig,"EXTRACTORS",ext);
    return Utils.replace (withExtractors,"EXAMPLE",example);
  }

  // returns null when the signature cannot be parsed
  //
  static DorbeVan.CL.Object parseSig (String sig) {
    // Any exception from Parse.parse is swallowed here, leaving null; it is used for the static
    // standards table, whose initializer cannot throw checked exceptions.
    DorbeVan.CL.Object s = null;
    try {
      s = Parse.parse(sig);
    } catch (Exception e) {
    }
    return s;
  } 

  static StandardEntry lookupStandard (DorbeVan.CL.Object sig) {
    // Linear scan in array order; null when nothing is compatible, which sends generate to the
    // walk-based path.
    for (int i = 0; i<standards.length; i++) {
      if (sig.compatible(standards[i].Sig)) {
        return standards[i];
      }
    }
    return null;
  }                                 
        
  // for skeleton signatures
  //
  static String buildStandard (String name, StandardEntry standard, String example) {
    String withName = Utils.replace (standardTemplate,"CHECKLET-NAME",name);
    String withClass = Utils.replace (withName,"STANDARD",standard.Class);
    String withArgs = Utils.replace (withClass,"ARGUMENTS",standard.Args);
    return Utils.replace (withArgs,"EXAMPLE",example);
  }
        
  public static String generate (String name, String sigString, String query) throws Exception {
    // Unlike parseSig, a parse failure here propagates to the caller.
    DorbeVan.CL.Object sig = Parse.parse(sigString);
    StandardEntry standard = lookupStandard(sig);
    String result;
    if (standard != null) {
      // The standard path uses the entry's fixed text, so sigString itself does not appear in the
      // output.
      result = buildStandard (name, standard, query);
    } else {
      // A new instance per call, so ext starts empty and every variable counter restarts at 0.
      Template t = new Template();
      t.walk (sig, "obj"); // sets ext
      // The original sigString text, not a re-rendering of the parsed object, fills CHECKLET-SIG.
      result = t.build(name, sigString, query);
    }
    return result;
  }

  public static String generateFromSig (String name, String sigString) throws Exception {
    try {
      // An empty example string makes ProtoExamples return one empty example.
      return generate (name, sigString, "");
    } catch (Exception e) {
      // The new exception carries only the original message plus the signature text, not the
      // original exception as its cause.
      throw new Exception (e.getMessage()+":\n"+
                           "Error generating template from '"+sigString+"'.");
    }
  }

  public static String generateFromQuery (String name, String query) throws Exception {
    try {
      // Only the first parsed object decides the signature; if the parse yields an empty array,
      // the index access throws inside the try and gets the same wrapping.
      DorbeVan.CL.Object as[] = DorbeVan.QL.Parse.parse(query);
      String sigString = as[0].toSignature();
      // The query text itself becomes the EXAMPLE in the generated class.
      return generate (name, sigString, query);
    } catch (Exception e) {
      throw new Exception (e.getMessage()+":\n"+
                           "Error generating template from '"+query+"'.");
    }
  }

  /**
   * Package-private; within this class, generate is where instances are made, one per non-standard
   * generation.
   */
  Template () {}

}
