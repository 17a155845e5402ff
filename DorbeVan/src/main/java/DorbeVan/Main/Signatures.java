/*
 * Builds, as one string, program text made of record declarations and generator procedures that
 * describe the known checklets, mutators and built-in types, plus an Xmain procedure that hands
 * every generated value to xdump. getSignatures joins the sections in a fixed order; the dump
 * section comes first yet calls mutations, checklets, BaseTypes and primitives, which are defined
 * in later sections of the same text. The two set-driven sections read each element's class name
 * and signature text; everything else is fixed text, and no state is kept between calls.
 */
package DorbeVan.Main;

import DorbeVan.CL.MutatorSignature;
import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Signature;

import java.util.HashSet;
import java.util.Iterator;

public class Signatures {

	/**
	 * Emits one suspend of a checklet record per Signature in sigs. Any other element type fails
	 * the cast with ClassCastException, and a null set throws NullPointerException. An empty set
	 * still yields the procedure header and end with no suspend lines. HashSet order is
	 * unspecified, so the order of suspend lines can differ between runs.
	 */
	static String CheckletSignatures(HashSet sigs) {

		Iterator it = sigs.iterator();
		String result = "record checklet(checklet, sig)\n";
		result += "procedure checklets()\n";
		while (it.hasNext()) {
			Signature signature = (Signature) it.next();
			Checklet checklet = signature.Checklet;
			DorbeVan.CL.Object sig = signature.Sig;
			// getClass gives the runtime class, so a subclass checklet is named by its own class
			// rather than the declared type.
			String checkletName = checklet.getClass().getName();
			String sigString = sig.toSignature();
			// For a checklet class a.B with signature text S this adds three lines: suspend
			// checklet("a.B", then S, then a closing parenthesis. A Java class name cannot contain
			// a double quote, so the quoted name needs no escaping; the signature text goes in
			// unquoted as an expression.
			result += "   suspend checklet(\"" + checkletName + "\",\n" +
				  "         " + sigString + "\n" +
				  "   )\n";
		}
		result += "end\n\n";
		return result;
	}

	/**
	 * Same shape as CheckletSignatures but for MutatorSignature elements, emitting mutation
	 * records of class name, mutator name and signature text; the same cast, null, empty and
	 * ordering rules apply.
	 */
	static String TransformationSignatures(HashSet sigs) {
		Iterator it = sigs.iterator();
		String result = "record mutation(class, mutator, sig)\n";
		result += "procedure mutations()\n";
		while (it.hasNext()) {
			MutatorSignature mutatorSignature =
				(MutatorSignature) it.next();
			Class cls = mutatorSignature.GetClass();
			Class mutator = mutatorSignature.getMutator();
			DorbeVan.CL.Object sig = mutatorSignature.getSignature();
			// Both names come from Class.getName, so a nested class appears with a $ between outer
			// and inner names.
			String className = cls.getName();
			String mutatorName = mutator.getName();
			String sigString = sig.toSignature();
			result += "   suspend mutation(\n"+
			          "         \""+ className +"\",\n"+
			          "         \""+ mutatorName +"\",\n"+
			          "         "+ sigString +"\n"+
				  "   )\n";
		}
		result += "end\n\n";
		return result;
	} 


	/**
	 * Fixed record declarations, one per type name with its field names; the final extra newline
	 * separates this section from the next.
	 */
	static String PrimitiveSignatures() {
		String result = "";
		result += "record Null()\n";
		result += "record Mutate(Input,Output)\n";
		result += "record Map(Input,Output)\n";
		result += "record Pair(First,Second)\n";
		result += "record Any(Id)\n";
		result += "record Node(Data)\n";
		result += "record DEdge(Data)\n";
		result += "record UEdge(Data)\n";
		result += "record Linked(Nodes,Edges)\n";
		result += "record Digraph(Nodes,Edges)\n";
		result += "record Graph(Nodes,Edges)\n";
		result += "record DAG(Nodes,Edges)\n";
		result += "record Tree(Nodes,Edges)\n";
		result += "record List(Nodes,Edges)\n";
		result += "record Bool()\n";
		result += "record Int()\n";
		result += "record Float()\n";
		result += "record Vector(Elements)\n";
		result += "record Matrix(Elements)\n";
		result += "record Set(Elements)\n\n";
		return result;
	}
	/**
	 * Emits primitives(), which suspends one constructor record per built-in type. The two lists
	 * line up by position: the i-th argument type pairs with the i-th getter. For example, Pair
	 * takes two DorbeVan.CL.Object values and reads them back with GetFirst and GetSecond. Scalar
	 * types list no arguments and no getters.
	 */
	static String ConstructorSignatures() {
		// Fields are filled by position, so each entry's argument-type list lands in the field
		// named get and its getter-name list in the field named put.
		String result = "record constructor(sig, type, get, put)\n";

		result += "procedure primitives( )\n";

		result += "   suspend constructor(\n"+
			  "      \"Container\",\n"+
			  "      \"DorbeVan.CL.Container\",\n"+
		          "      [\"DorbeVan.CL.Object[]\"],\n"+
		          "      [\"GetElmts\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Vector\",\n"+
			  "      \"DorbeVan.CL.container.Vector\",\n"+
		          "      [\"DorbeVan.CL.Object[]\"],\n"+
		          "      [\"GetElmts\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Matrix\",\n"+
			  "      \"DorbeVan.CL.container.Matrix\",\n"+
		          "      [\"DorbeVan.CL.Object[]\"],\n"+
		          "      [\"GetElmts\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Pair\",\n"+
			  "      \"DorbeVan.CL.container.vector.Pair\",\n"+
		          "      [\"DorbeVan.CL.Object\", \"DorbeVan.CL.Object\"],\n"+
		          "      [\"GetFirst\",\"GetSecond\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Set\",\n"+
			  "      \"DorbeVan.CL.container.vector.Set\",\n"+
		          "      [\"DorbeVan.CL.Object[]\"],\n"+
		          "      [\"GetElmts\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Mutate\",\n"+
			  "      \"DorbeVan.CL.Mutate\",\n"+
		          "      [\"DorbeVan.CL.Object\", \"DorbeVan.CL.Object\"],\n"+
		          "      [\"GetInput\",\"GetOutput\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Map\",\n"+
			  "      \"DorbeVan.CL.Map\",\n"+
		          "      [\"DorbeVan.CL.Object\", \"DorbeVan.CL.Object\"],\n"+
		          "      [\"GetInput\",\"GetOutput\"]\n"+
			  "   )\n";
		// Any is the only entry whose argument is a java.lang.String rather than a DorbeVan.CL
		// type.
		result += "   suspend constructor(\n"+ 
			  "      \"Any\",\n"+
			  "      \"DorbeVan.CL.Any\",\n"+
		          "      [\"java.lang.String\"],\n"+
		          "      [\"GetId\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Null\",\n"+
			  "      \"DorbeVan.CL.primitive.Null\",\n"+
		          "      [],\n"+
		          "      []\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Bool\",\n"+
			  "      \"DorbeVan.CL.primitive.Bool\",\n"+
		          "      [],\n"+
		          "      []\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Number\",\n"+
			  "      \"DorbeVan.CL.primitive.Number\",\n"+
		          "      [],\n"+
		          "      []\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Int\",\n"+
			  "      \"DorbeVan.CL.primitive.number.Int\",\n"+
		          "      [],\n"+
		          "      []\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Float\",\n"+
			  "      \"DorbeVan.CL.primitive.number.Float\",\n"+
		          "      [],\n"+
		          "      []\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Node\",\n"+
			  "      \"DorbeVan.CL.Node\",\n"+
		          "      [\"DorbeVan.CL.Object\"],\n"+
		          "      [\"GetData\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Edge\",\n"+
			  "      \"DorbeVan.CL.Edge\",\n"+
		          "      [\"DorbeVan.CL.Object\"],\n"+
		          "      [\"GetData\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"UEdge\",\n"+
			  "      \"DorbeVan.CL.UEdge\",\n"+
		          "      [\"DorbeVan.CL.Object\"],\n"+
		          "      [\"GetData\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"DEdge\",\n"+
			  "      \"DorbeVan.CL.DEdge\",\n"+
		          "      [\"DorbeVan.CL.Object\"],\n"+
		          "      [\"GetData\"]\n"+
			  "   )\n";
		// This entry and each one after it take a Node array then an Edge array, read back by
		// GetNodes then GetEdges.
		result += "   suspend constructor(\n"+ 
			  "      \"Linked\",\n"+
			  "      \"DorbeVan.CL.Linked\",\n"+
		          "      [\"DorbeVan.CL.Node[]\", \"DorbeVan.CL.Edge[]\"],\n"+
		          "      [\"GetNodes\",\"GetEdges\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Digraph\",\n"+
			  "      \"DorbeVan.CL.linked.Digraph\",\n"+
		          "      [\"DorbeVan.CL.Node[]\", \"DorbeVan.CL.Edge[]\"],\n"+
		          "      [\"GetNodes\",\"GetEdges\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Graph\",\n"+
			  "      \"DorbeVan.CL.linked.Graph\",\n"+
		          "      [\"DorbeVan.CL.Node[]\", \"DorbeVan.CL.Edge[]\"],\n"+
		          "      [\"GetNodes\",\"GetEdges\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"DAG\",\n"+
			  "      \"DorbeVan.CL.linked.digraph.DAG\",\n"+
		          "      [\"DorbeVan.CL.Node[]\", \"DorbeVan.CL.Edge[]\"],\n"+
		          "      [\"GetNodes\",\"GetEdges\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"Tree\",\n"+
			  "      \"DorbeVan.CL.linked.digraph.dag.Tree\",\n"+
		          "      [\"DorbeVan.CL.Node[]\", \"DorbeVan.CL.Edge[]\"],\n"+
		          "      [\"GetNodes\",\"GetEdges\"]\n"+
			  "   )\n";
		result += "   suspend constructor(\n"+ 
			  "      \"List\",\n"+
			  "      \"DorbeVan.CL.linked.digraph.dag.tree.List\",\n"+
		          "      [\"DorbeVan.CL.Node[]\", \"DorbeVan.CL.Edge[]\"],\n"+
		          "      [\"GetNodes\",\"GetEdges\"]\n"+
			  "   )\n";
		result += "end\n\n";
		return result;
	}

        /**
         * Xmain uses every to drive each generator until it has no more values, passing each value
         * to xdump; it dumps mutations first, then checklets, BaseTypes and primitives.
         */
        static String SignatureDump() {
		String result = "link ximage\n\n";
	        result += "procedure Xmain()\n";
	        result += "   every xdump(mutations())\n";
	        result += "   every xdump(checklets())\n";
	        result += "   every xdump(BaseTypes())\n";
	        result += "   every xdump(primitives())\n";
	        result += "end\n\n";
		return result;
	}

	/**
	 * Generator that suspends four scalar type names as strings, in the order Null, Int, Float,
	 * Bool.
	 */
	static String BaseTypes() {
		String result = "";
	        result += "procedure BaseTypes()\n";
	        result += "   suspend \"Null\"\n";
	        result += "   suspend \"Int\"\n";
	        result += "   suspend \"Float\"\n";
	        result += "   suspend \"Bool\"\n";
	        result += "end\n\n";
		return result;
	}


	/**
	 * Public entry point: the checklet set feeds checklets() and the mutator set feeds
	 * mutations(). Both sets are only iterated, and a null in either throws NullPointerException
	 * before any text is returned.
	 */
	static public String getSignatures(HashSet checkletSigs,
			     HashSet mutatorSigs)
	{
		String result = "";
		result += SignatureDump();
		result += PrimitiveSignatures();
		result += BaseTypes();
		result += ConstructorSignatures();
		result += CheckletSignatures(checkletSigs);
		result += TransformationSignatures(mutatorSigs);
		return result;
	}
}
