package DorbeVan.Launch;

import DorbeVan.CL.Container;
import DorbeVan.CL.DEdge;
import DorbeVan.CL.Edge;
import DorbeVan.CL.Linked;
import DorbeVan.CL.Map;
import DorbeVan.CL.Mutate;
import DorbeVan.CL.Mutator;
import DorbeVan.CL.Node;
import DorbeVan.CL.UEdge;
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
import DorbeVan.CL.primitive.Null;
import DorbeVan.CL.primitive.number.Int;

import java.util.Hashtable;

/**
 * Both methods walk an int array that encodes a path through nested structures. Each entry is read
 * once and the index moves past it, so the returned index is where the caller's next sibling
 * pattern starts.
 */
class primitiveClass {

	/*
		match will go through the matchList starting
		at index and see if an instance of the one of the
		primitives (NODE, GRAPH, etc.) exists in one of
		the incoming data structures and/or some incoming
		data value. If a particular primitive is not found,
		a MisMatch, which extends Exception, is thrown
		so that we can tell that our search failed.
	 */
	public static int match(int matchList[],int index,DorbeVan.CL.Object target) throws MisMatch
	{
		int mutation;

		// The code is consumed before dispatch. The value returned to the caller always points
		// past this entry and past every entry used by nested patterns.
		mutation = matchList[index++];
		switch (mutation)
		{
			// An END code matches anything and consumes only its own entry.
			case 0: // END
				break;
			case 1: // TREE
				// A null target is accepted by every case. The sub-patterns are still matched
				// against null, so the index advances over the whole pattern even when the data is
				// absent.
				if(target != null && !(Tree.isType(target)))
					throw new MisMatch();
				Node[] treeNodes = null;
				Edge[] treeEdges = null;
				if (target != null) {
				  treeNodes = ((Tree)target).GetNodes();
				  treeEdges = ((Tree)target).GetEdges();
				}
				// tmp is declared here and reused by later cases. This works because the switch
				// body is one scope and each case assigns tmp before using it.
				DorbeVan.CL.Object tmp = null;
				// Only the first node is checked, as a sample of all nodes. An empty or missing
				// node array passes null down, which matches any pattern.
				if (treeNodes != null && treeNodes.length > 0) {
				  tmp = treeNodes[0];
				}
				// The node pattern comes before the edge pattern in matchList. Swapping these two
				// calls would pair each sub-pattern with the wrong part.
				index = match(matchList,index,tmp); 
				tmp = null;
				if (treeEdges != null && treeEdges.length > 0) {
				  tmp = treeEdges[0];
				}
				index = match(matchList,index,tmp);
				break;
			case 2: // INT
				if(target != null && !(Int.isType(target)))
					throw new MisMatch();
				break;
			case 3: // NODE
				if(target != null && !(Node.isType(target)))
					throw new MisMatch();
				DorbeVan.CL.Object nodeData = null;
				if (target != null) {
				  nodeData = ((Node)target).GetData();
				}
				index = match(matchList,index,nodeData); 
				break;
			case 4: // DEDGE
				if (target != null && !(DEdge.isType(target)))
					throw new MisMatch();
				DorbeVan.CL.Object edgeData = null;
				if (target != null) {
				  edgeData = ((DEdge)target).GetData();
				} 
				index = match(matchList,index,edgeData);
				break;
			case 5: // MUTATE
				if (target != null && !(Mutate.isType(target)))
					throw new MisMatch();
				DorbeVan.CL.Object mutateInput = null;
				DorbeVan.CL.Object mutateOutput = null;
				if (target != null) {
				  mutateInput = ((Mutate)target).GetInput();
				  mutateOutput = ((Mutate)target).GetOutput();
				}
				index = match(matchList,index,mutateInput);
				index = match(matchList,index,mutateOutput);
				break;
			case 7: // DAG
				if (target != null && !(DAG.isType(target)))
					throw new MisMatch();
				Node[] dagNodes = null;
				Edge[] dagEdges = null;
				if (target != null) {
				  dagNodes = ((DAG)target).GetNodes();
				  dagEdges = ((DAG)target).GetEdges();
				}  
				tmp = null;
				if (dagNodes != null && dagNodes.length > 0) {
				  tmp = dagNodes[0];
				}
				index = match(matchList,index,tmp); 
				tmp = null;
				if (dagEdges != null && dagEdges.length > 0) {
				  tmp = dagEdges[0];
				}
				index = match(matchList,index,tmp);
				break;
			case 8: // SET
				if (target != null && !(Set.isType(target)))
					throw new MisMatch();
				DorbeVan.CL.Object[] setElmts = null;
				if (target != null) {
				  setElmts = ((Set)target).GetElmts();
				}
				tmp = null;
				if (setElmts != null && setElmts.length > 0) {
				  tmp = setElmts[0];
				}
				index = match(matchList,index,tmp);
				break;
			case 9: // NULL
				if (target != null && !(Null.isType(target)))
					throw new MisMatch();
				break;
			case 10: // NUMBER
				if(target != null && !(DorbeVan.CL.primitive.Number.isType(target)))
					throw new MisMatch();
				break;
			case 11: // BOOL
				if (target != null && !(Bool.isType(target)))
					throw new MisMatch();
				break;
			case 12: // LIST
				if(target != null && !(List.isType(target)))
					throw new MisMatch();
				Node[] listNodes = null;
				Edge[] listEdges = null;
				if (target != null) {
				  listNodes = ((List)target).GetNodes();
				  listEdges = ((List)target).GetEdges();
				}
				tmp = null;
				if (listNodes != null && listNodes.length > 0) {
				  tmp = listNodes[0];
				} 
				index = match(matchList,index,tmp);
				tmp = null;
				if (listEdges != null && listEdges.length > 0) {
				  tmp = listEdges[0];
				}
				index = match(matchList,index,tmp);
				break;
			case 13: // PAIR
				if(target != null && !(Pair.isType(target)))
					throw new MisMatch();
				DorbeVan.CL.Object pairFirst = null;
				DorbeVan.CL.Object pairSecond = null;
				if (target != null) {
				  pairFirst = ((Pair)target).GetFirst();
				  pairSecond = ((Pair)target).GetSecond();
				}
				index = match(matchList,index,pairFirst);
				index = match(matchList,index,pairSecond);
				break;
			case 14: // CONTAINER
				if (target != null && !(Container.isType(target)))
					throw new MisMatch();
				DorbeVan.CL.Object[] containerElmts = null;
				if (target != null) {
				  containerElmts = ((Container)target).GetElmts();
				}
				tmp = null;
				if (containerElmts != null && containerElmts.length > 0) {
				  tmp = containerElmts[0];
				}
				index = match(matchList,index,tmp);
				break;
			case 15: // MAP
				if(target != null && !(Map.isType(target)))
					throw new MisMatch();
				DorbeVan.CL.Object mapInput = null;
				DorbeVan.CL.Object mapOutput = null;
				if (target != null) {
				  mapInput = ((Map)target).GetInput();
				  mapOutput = ((Map)target).GetOutput();
				}
				index = match(matchList,index,mapInput);
				index = match(matchList,index,mapOutput);
				break;
			case 16: // EDGE
				if (target != null && !(Edge.isType(target)))
					throw new MisMatch();	
				// edgeData is reused from the DEDGE case, since the switch body shares one scope.
				// It is reset to null first so no earlier value leaks in.
				edgeData = null;
				if (target != null) {
				  edgeData = ((Edge)target).GetData();
				}
				index = match(matchList,index,edgeData);
				break;
			case 17: // VECTOR
				if (target != null && !(Vector.isType(target)))
					throw new MisMatch();
				DorbeVan.CL.Object[] vectorElmts = null;
				if (target != null) {
				  vectorElmts = ((Vector)target).GetElmts();
				}
				tmp = null;
				if (vectorElmts != null && vectorElmts.length > 0) {
				  tmp = vectorElmts[0];
				}
				index = match(matchList,index,tmp);
				break;
			case 18: // LINKED
				if(target != null && !(Linked.isType(target)))
					throw new MisMatch();
				Node[] linkedNodes = null;
				Edge[] linkedEdges = null;
				if (target != null) {
				  linkedNodes = ((Linked)target).GetNodes();
				  linkedEdges = ((Linked)target).GetEdges();
				}
				tmp = null;
				if (linkedNodes != null && linkedNodes.length > 0) {
				  tmp = linkedNodes[0];
				}
				index = match(matchList,index,tmp);
				tmp = null;
				if (linkedEdges != null && linkedEdges.length > 0) {
				  tmp = linkedEdges[0];
				}
				index = match(matchList,index,tmp);
				break;
			case 19: // DIGRAPH
				if(target != null && !(Digraph.isType(target)))
					throw new MisMatch();
				Node[] digraphNodes = null;
				Edge[] digraphEdges = null;
				if (target != null) {
				  digraphNodes = ((Digraph)target).GetNodes();
				  digraphEdges = ((Digraph)target).GetEdges();
				}
				tmp = null;
				if (digraphNodes != null && digraphNodes.length > 0) {
				  tmp = digraphNodes[0];
				}
				index = match(matchList,index,tmp);
				tmp = null;
				if (digraphEdges != null && digraphEdges.length > 0) {
				  tmp = digraphEdges[0];
				}
				index = match(matchList,index,tmp);
				break;
			case 20: // FLOAT
				if(target != null && !(DorbeVan.CL.primitive.number.Float.isType(target)))
					throw new MisMatch();
				break;
			case 21: // GRAPH
				if(target != null && !(Graph.isType(target)))
					throw new MisMatch();
				Node[] graphNodes = null;
				Edge[] graphEdges = null;
				if (target != null) {
				  graphNodes = ((Graph)target).GetNodes();
				  graphEdges = ((Graph)target).GetEdges();
				}
				tmp = null;
				if (graphNodes != null && graphNodes.length > 0) {
				  tmp = graphNodes[0];
				}
				index = match(matchList,index,tmp);
				tmp = null;
				if (graphEdges != null && graphEdges.length > 0) {
				  tmp = graphEdges[0];
				}
				index = match(matchList,index,tmp);
				break;
			case 22: // UEDGE
				if (target != null && !(UEdge.isType(target)))
					throw new MisMatch();
				DorbeVan.CL.Object uedgeData = null;
				if (target != null) {
				  uedgeData = ((UEdge)target).GetData();
				}
				index = match(matchList,index,uedgeData);
				break;
			case 23: // MATRIX
				if (target != null && !(Matrix.isType(target)))
					throw new MisMatch();
				DorbeVan.CL.Object[] matrixElmts = null;
				if (target != null) {
				  matrixElmts = ((Matrix)target).GetElmts();
				}
				tmp = null;
				if (matrixElmts != null && matrixElmts.length > 0) {
				  tmp = matrixElmts[0];
				}
				index = match(matchList,index,tmp);
				break;
			// An unknown code, including 6, fails the whole match.
			default: throw new MisMatch();
		}
		return(index);
	} // Method match

	/*
		rewrite will call the mutators to apply their
		mutations to a particular object.
	 */ 
	public static DorbeVan.CL.Object rewrite(int mutationList[],int index,DorbeVan.CL.Object target,Hashtable[] seenPreviouslyArray)throws Exception {
		Node[] prevA, nextA;
		Edge[] eprevA,enextA;
		DorbeVan.CL.Object[] oprevA,onextA;
		DorbeVan.CL.Object next, prev;
		// A mutation list ends with the mutator code followed by the index of the signature to
		// continue with. Only the second-to-last entry reaches the mutator, and the last entry is
		// never read here.
		if (index == mutationList.length-2) { // the entry before the last one names the mutator
			// For example, with the list {2, 5, 3} and index 0, case 2 descends into the node
			// data. At index 1 the mutator for code 5 is applied, and 3 is left for the caller.
			Mutator mutator = mutationClass.mutatorObject(mutationList[index],target);
			return (mutator.mutate(target));
		} else {
			// descend into the part of the structure selected by this entry
			switch (mutationList[index]) {
				case 0: // Tree nodes
				    // A non-matching target makes the cast throw ClassCastException. The caller
				    // catches it and skips this mutation.
				    prevA = ((Tree)target).GetNodes();
				    nextA = new Node[prevA.length];
				    for (int i=0; i<prevA.length; i++)
	    				nextA[i] = (Node)rewrite(mutationList,index+1, prevA[i],seenPreviouslyArray);
				    // The other part is passed as null, which presumably tells the constructor to
				    // keep the target's own edges. Only the walked part is replaced.
				    return (DorbeVan.CL.Object)(new Tree((Tree)target, nextA,null));
				case 1: // Tree edges
				    eprevA = ((Tree)target).GetEdges();
				    enextA = new Edge[eprevA.length];
				    for (int i=0; i<eprevA.length; i++)
	    				enextA[i] = (Edge)rewrite(mutationList,index+1, eprevA[i],seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new Tree((Tree)target, null,enextA));
				case 2: // Node data
				    prev = ((Node)target).GetData();
				    next = rewrite(mutationList,index+1,prev,seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new Node((Node)target, next));
				case 3: // DEdge data
				    prev = ((DEdge)target).GetData();
			 	    next = rewrite(mutationList,index+1,prev,seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new DEdge((DEdge)target, next));
				case 7: // DAG nodes
			    	prevA = ((DAG)target).GetNodes();
			    	nextA = new Node[prevA.length];
			    	for (int i=0; i<prevA.length; i++)
			    		nextA[i] = (Node)rewrite(mutationList,index+1, prevA[i], seenPreviouslyArray);
			    	return (DorbeVan.CL.Object)(new DAG((DAG)target, nextA,null));
				case 8: // DAG edges
			    	eprevA = ((DAG)target).GetEdges();
			    	enextA = new Edge[eprevA.length];
			    	for (int i=0; i<eprevA.length; i++)
			    		enextA[i] = (Edge)rewrite(mutationList,index+1, eprevA[i], seenPreviouslyArray);
			    	return (DorbeVan.CL.Object)(new DAG((DAG)target, null,enextA));
				case 9: // Set elements
					oprevA = ((Set)target).GetElmts();
					onextA = new DorbeVan.CL.Object[oprevA.length];
					for (int i=0; i < oprevA.length; i++)
						onextA[i] = rewrite(mutationList,index+1, oprevA[i],seenPreviouslyArray);
					return (DorbeVan.CL.Object)(new Set((Set)target, onextA));
				case 10: // List nodes
					prevA = ((List)target).GetNodes();
					nextA = new Node[prevA.length];
					for (int i=0; i<prevA.length; i++)
	    				nextA[i] = (Node)rewrite(mutationList,index+1, prevA[i],seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new List((List)target, nextA,null));
				case 11: // List edges
					eprevA = ((List)target).GetEdges();
					enextA = new Edge[eprevA.length];
					for (int i=0; i<eprevA.length; i++)
	    				enextA[i] = (Edge)rewrite(mutationList,index+1, eprevA[i],seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new List((List)target, null,enextA));
				case 12: // Pair first
					prev = ((Pair)target).GetFirst();
				    next = rewrite(mutationList,index+1,prev,seenPreviouslyArray);
				    // The untouched half is passed as null, just as for the graph-like types.
				    return (DorbeVan.CL.Object)(new Pair((Pair)target, next,null));
				case 13: // Pair second
					prev = ((Pair)target).GetSecond();
				    next = rewrite(mutationList,index+1,prev,seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new Pair((Pair)target, null,next));
				case 15: // Map input
					prev = ((Map)target).GetInput();
				    next = rewrite(mutationList,index+1,prev,seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new Map((Map)target, next,null));
				case 16: // Map output
					prev = ((Map)target).GetOutput();
				    next = rewrite(mutationList,index+1,prev,seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new Map((Map)target, null,next));
				case 18: // Vector elements
				    oprevA = ((Vector)target).GetElmts();
				    onextA = new DorbeVan.CL.Object[oprevA.length];
				    for (int i=0; i<oprevA.length; i++)
	    				onextA[i] = rewrite(mutationList,index+1, oprevA[i],seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new Vector((Vector)target, onextA));
				case 19: // Linked nodes
				    prevA = ((Linked)target).GetNodes();
				    nextA = new Node[prevA.length];
				    for (int i=0; i<prevA.length; i++)
	    				nextA[i] = (Node)rewrite(mutationList,index+1, prevA[i],seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new Linked((Linked)target, nextA,null));
				case 20: // Linked edges
				    eprevA = ((Linked)target).GetEdges();
				    enextA = new Edge[eprevA.length];
				    for (int i=0; i<eprevA.length; i++)
	    				enextA[i] = (Edge)rewrite(mutationList,index+1, eprevA[i],seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new Linked((Linked)target, null,enextA));
				case 21: // Digraph nodes
			    	prevA = ((Digraph)target).GetNodes();
			    	nextA = new Node[prevA.length];
			    	for (int i=0; i<prevA.length; i++)
			    		nextA[i] = (Node)rewrite(mutationList,index+1, prevA[i], seenPreviouslyArray);
			    	return (DorbeVan.CL.Object)(new Digraph((Digraph)target, nextA,null));
				case 22: // Digraph edges
					eprevA = ((Digraph)target).GetEdges();
					enextA = new Edge[eprevA.length];
					for (int i=0; i<eprevA.length; i++)
						enextA[i] = (Edge)rewrite(mutationList,index+1, eprevA[i],seenPreviouslyArray);
					return (DorbeVan.CL.Object)(new Digraph((Digraph)target, null,enextA));
				case 23: // Graph nodes
					prevA = ((Graph)target).GetNodes();
					nextA = new Node[prevA.length];
					for (int i=0; i<prevA.length; i++)
					  	nextA[i] = (Node)rewrite(mutationList,index+1, prevA[i], seenPreviouslyArray);
					return (DorbeVan.CL.Object)(new Graph((Graph)target, nextA,null));
				case 24: // Graph edges
					eprevA = ((Graph)target).GetEdges();
					enextA = new Edge[eprevA.length];
					for (int i=0; i<eprevA.length; i++)
					   	enextA[i] = (Edge)rewrite(mutationList,index+1, eprevA[i],seenPreviouslyArray);
					return (DorbeVan.CL.Object)(new Graph((Graph)target, null,enextA));
				case 25: // UEdge data
				    prev = ((UEdge)target).GetData();
				    next = rewrite(mutationList,index+1,prev,seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new UEdge((UEdge)target, next));
				case 26: // Matrix elements
				    oprevA = ((Matrix)target).GetElmts();
				    onextA = new DorbeVan.CL.Object[oprevA.length];
				    for (int i=0; i<oprevA.length; i++)
	    				onextA[i] = rewrite(mutationList,index+1, oprevA[i],seenPreviouslyArray);
				    return (DorbeVan.CL.Object)(new Matrix((Matrix)target, onextA));
				// An unknown path code yields null instead of an exception. The caller then builds
				// a signature on a null query.
				default:
				    // we should never get here
				    return null;
			}// switch
		}//else
	}// method rewrite

} // class primitiveClass
