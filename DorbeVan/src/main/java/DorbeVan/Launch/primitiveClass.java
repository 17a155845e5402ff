/*
 * Checks objects against encoded type patterns and rebuilds objects along encoded paths. match
 * reads an int array as a prefix-ordered pattern. Each code tests one type, and compound types
 * also match one sample part: a first node, first edge, first element, the carried data, or both
 * halves. It returns the index just past the sub-pattern it consumed. rewrite reads a path array
 * whose entries choose which part to descend into, applies the mutator named near the end of the
 * path, and rebuilds every enclosing structure around the changed parts. The two arrays use
 * different code numbering.
 */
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
 * Holds only static methods, so no state is shared between calls.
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
		// The code is read and index advanced before dispatch, so nested matches start at the
		// following entry. A null target skips the type test but still recurses, so nested codes
		// are consumed and the returned index stays aligned with the pattern even for empty
		// structures. Example: {3, 2} against a Node holding an Int reads 3, recurses on the data
		// with index 1, reads 2, and returns 2.
		switch (matchList[index++])
		{
			// Consumes only its own entry and accepts any target, including non-null ones, without
			// descending.
			case 0: // END
				break;
			case 1: // TREE
				// Structure codes (TREE, DAG, LIST, LINKED, DIGRAPH, GRAPH) consume two
				// sub-patterns, one for nodes and then one for edges.
				if(target != null && !(Tree.isType(target)))
					throw new MisMatch();
				// These stay null when target is null, so the sample logic below treats an absent
				// structure and an empty one alike.
				Node[] treeNodes = null;
				Edge[] treeEdges = null;
				if (target != null) {
				  treeNodes = ((Tree)target).GetNodes();
				  treeEdges = ((Tree)target).GetEdges();
				}
				// sample is declared here and reused by later cases. This works because the switch
				// body is one scope and each case assigns sample before using it.
				DorbeVan.CL.Object sample = null;
				// Only the first node is checked as a representative; an empty or missing array
				// leaves the sample null, which lets the node sub-pattern pass unchecked.
				if (treeNodes != null && treeNodes.length > 0) {
				  sample = treeNodes[0];
				}
				index = match(matchList,index,sample); 
				sample = null;
				if (treeEdges != null && treeEdges.length > 0) {
				  sample = treeEdges[0];
				}
				// The edge sub-pattern starts where the node sub-pattern ended, so nodes must come
				// before edges in the list.
				index = match(matchList,index,sample);
				break;
			// Leaf codes consume only their own entry and never recurse.
			case 2: // INT
				if(target != null && !(Int.isType(target)))
					throw new MisMatch();
				break;
			// Node and edge codes consume one sub-pattern, matched against the carried data.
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
				// Input is matched before output, so the output sub-pattern must follow the
				// input's in the list.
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
				// Clearing first matters because the assignment below is conditional; without it
				// an empty node array would leave a stale or unassigned value.
				sample = null;
				if (dagNodes != null && dagNodes.length > 0) {
				  sample = dagNodes[0];
				}
				index = match(matchList,index,sample); 
				sample = null;
				if (dagEdges != null && dagEdges.length > 0) {
				  sample = dagEdges[0];
				}
				index = match(matchList,index,sample);
				break;
			// Element codes (SET, CONTAINER, VECTOR, MATRIX) consume one sub-pattern, matched
			// against the first element only.
			case 8: // SET
				if (target != null && !(Set.isType(target)))
					throw new MisMatch();
				DorbeVan.CL.Object[] setElmts = null;
				if (target != null) {
				  setElmts = ((Set)target).GetElmts();
				}
				sample = null;
				if (setElmts != null && setElmts.length > 0) {
				  sample = setElmts[0];
				}
				index = match(matchList,index,sample);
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
				sample = null;
				if (listNodes != null && listNodes.length > 0) {
				  sample = listNodes[0];
				} 
				index = match(matchList,index,sample);
				sample = null;
				if (listEdges != null && listEdges.length > 0) {
				  sample = listEdges[0];
				}
				index = match(matchList,index,sample);
				break;
			// Like MUTATE and MAP, a pair consumes two sub-patterns in order, first half then
			// second.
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
				sample = null;
				if (containerElmts != null && containerElmts.length > 0) {
				  sample = containerElmts[0];
				}
				index = match(matchList,index,sample);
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
				// edgeData is the variable declared in the DEDGE case and is reassigned here.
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
				sample = null;
				if (vectorElmts != null && vectorElmts.length > 0) {
				  sample = vectorElmts[0];
				}
				index = match(matchList,index,sample);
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
				sample = null;
				if (linkedNodes != null && linkedNodes.length > 0) {
				  sample = linkedNodes[0];
				}
				index = match(matchList,index,sample);
				sample = null;
				if (linkedEdges != null && linkedEdges.length > 0) {
				  sample = linkedEdges[0];
				}
				index = match(matchList,index,sample);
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
				sample = null;
				if (digraphNodes != null && digraphNodes.length > 0) {
				  sample = digraphNodes[0];
				}
				index = match(matchList,index,sample);
				sample = null;
				if (digraphEdges != null && digraphEdges.length > 0) {
				  sample = digraphEdges[0];
				}
				index = match(matchList,index,sample);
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
				sample = null;
				if (graphNodes != null && graphNodes.length > 0) {
				  sample = graphNodes[0];
				}
				index = match(matchList,index,sample);
				sample = null;
				if (graphEdges != null && graphEdges.length > 0) {
				  sample = graphEdges[0];
				}
				index = match(matchList,index,sample);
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
				sample = null;
				if (matrixElmts != null && matrixElmts.length > 0) {
				  sample = matrixElmts[0];
				}
				index = match(matchList,index,sample);
				break;
			// Any code without a case, such as 6, fails the match.
			default: throw new MisMatch();
		}
		// The returned index lets the caller continue with the next sibling sub-pattern.
		return(index);
	} // Method match

	/*
		rewrite will call the mutators to apply their
		mutations to a particular object.
	 */ 
	public static DorbeVan.CL.Object rewrite(int mutationList[],int index,DorbeVan.CL.Object target,Hashtable[] seenPreviouslyArray)throws Exception {
		Node[] oldNodes, newNodes;
		Edge[] oldEdges,newEdges;
		DorbeVan.CL.Object[] oldElmts,newElmts;
		DorbeVan.CL.Object newPart, oldPart;
		// Entries before that position are path steps, and the final entry is not read here.
		// Example: {2, 5, 9} with a Node target: index 0 is not 1, so case 2 descends into the
		// data with index 1. That equals length-2, so mutator 5 is applied to the data and the
		// result is wrapped in a new Node built from the original. A two-entry list mutates the
		// target itself.
		if (index == mutationList.length-2) { // the entry before the last one names the mutator
			// The mutator factory receives the target alongside the code.
			Mutator mutator = mutationClass.mutatorObject(mutationList[index],target);
			return (mutator.mutate(target));
		} else {
			// descend into the part of the structure selected by this entry
			switch (mutationList[index]) {
				// Multi-part cases apply the rest of the path to every node, edge or element, not
				// just one. They build the new structure from the original plus the new array,
				// passing null for the part not on the path.
				case 0: // Tree nodes
				    oldNodes = ((Tree)target).GetNodes();
				    newNodes = new Node[oldNodes.length];
				    for (int i=0; i<oldNodes.length; i++)
	    				newNodes[i] = (Node)rewrite(mutationList,index+1, oldNodes[i],seenPreviouslyArray);
				    return new Tree((Tree)target, newNodes,null);
				case 1: // Tree edges
				    oldEdges = ((Tree)target).GetEdges();
				    newEdges = new Edge[oldEdges.length];
				    for (int i=0; i<oldEdges.length; i++)
	    				newEdges[i] = (Edge)rewrite(mutationList,index+1, oldEdges[i],seenPreviouslyArray);
				    return new Tree((Tree)target, null,newEdges);
				// Single-part cases recurse once and rebuild the wrapper around the new part.
				case 2: // Node data
				    oldPart = ((Node)target).GetData();
				    newPart = rewrite(mutationList,index+1,oldPart,seenPreviouslyArray);
				    return new Node((Node)target, newPart);
				case 3: // DEdge data
				    oldPart = ((DEdge)target).GetData();
			 	    newPart = rewrite(mutationList,index+1,oldPart,seenPreviouslyArray);
				    return new DEdge((DEdge)target, newPart);
				case 7: // DAG nodes
			    	oldNodes = ((DAG)target).GetNodes();
			    	newNodes = new Node[oldNodes.length];
			    	for (int i=0; i<oldNodes.length; i++)
			    		newNodes[i] = (Node)rewrite(mutationList,index+1, oldNodes[i], seenPreviouslyArray);
			    	return new DAG((DAG)target, newNodes,null);
				case 8: // DAG edges
			    	oldEdges = ((DAG)target).GetEdges();
			    	newEdges = new Edge[oldEdges.length];
			    	for (int i=0; i<oldEdges.length; i++)
			    		newEdges[i] = (Edge)rewrite(mutationList,index+1, oldEdges[i], seenPreviouslyArray);
			    	return new DAG((DAG)target, null,newEdges);
				case 9: // Set elements
					oldElmts = ((Set)target).GetElmts();
					newElmts = new DorbeVan.CL.Object[oldElmts.length];
					for (int i=0; i < oldElmts.length; i++)
						newElmts[i] = rewrite(mutationList,index+1, oldElmts[i],seenPreviouslyArray);
					return new Set((Set)target, newElmts);
				case 10: // List nodes
					oldNodes = ((List)target).GetNodes();
					newNodes = new Node[oldNodes.length];
					for (int i=0; i<oldNodes.length; i++)
	    				newNodes[i] = (Node)rewrite(mutationList,index+1, oldNodes[i],seenPreviouslyArray);
				    return new List((List)target, newNodes,null);
				case 11: // List edges
					oldEdges = ((List)target).GetEdges();
					newEdges = new Edge[oldEdges.length];
					for (int i=0; i<oldEdges.length; i++)
	    				newEdges[i] = (Edge)rewrite(mutationList,index+1, oldEdges[i],seenPreviouslyArray);
				    return new List((List)target, null,newEdges);
				// First and second use separate codes, so one path changes only one half and the
				// other is passed as null.
				case 12: // Pair first
					oldPart = ((Pair)target).GetFirst();
				    newPart = rewrite(mutationList,index+1,oldPart,seenPreviouslyArray);
				    return new Pair((Pair)target, newPart,null);
				case 13: // Pair second
					oldPart = ((Pair)target).GetSecond();
				    newPart = rewrite(mutationList,index+1,oldPart,seenPreviouslyArray);
				    return new Pair((Pair)target, null,newPart);
				case 15: // Map input
					oldPart = ((Map)target).GetInput();
				    newPart = rewrite(mutationList,index+1,oldPart,seenPreviouslyArray);
				    return new Map((Map)target, newPart,null);
				case 16: // Map output
					oldPart = ((Map)target).GetOutput();
				    newPart = rewrite(mutationList,index+1,oldPart,seenPreviouslyArray);
				    return new Map((Map)target, null,newPart);
				case 18: // Vector elements
				    oldElmts = ((Vector)target).GetElmts();
				    newElmts = new DorbeVan.CL.Object[oldElmts.length];
				    for (int i=0; i<oldElmts.length; i++)
	    				newElmts[i] = rewrite(mutationList,index+1, oldElmts[i],seenPreviouslyArray);
				    return new Vector((Vector)target, newElmts);
				case 19: // Linked nodes
				    oldNodes = ((Linked)target).GetNodes();
				    newNodes = new Node[oldNodes.length];
				    for (int i=0; i<oldNodes.length; i++)
	    				newNodes[i] = (Node)rewrite(mutationList,index+1, oldNodes[i],seenPreviouslyArray);
				    return new Linked((Linked)target, newNodes,null);
				case 20: // Linked edges
				    oldEdges = ((Linked)target).GetEdges();
				    newEdges = new Edge[oldEdges.length];
				    for (int i=0; i<oldEdges.length; i++)
	    				newEdges[i] = (Edge)rewrite(mutationList,index+1, oldEdges[i],seenPreviouslyArray);
				    return new Linked((Linked)target, null,newEdges);
				case 21: // Digraph nodes
			    	oldNodes = ((Digraph)target).GetNodes();
			    	newNodes = new Node[oldNodes.length];
			    	for (int i=0; i<oldNodes.length; i++)
			    		newNodes[i] = (Node)rewrite(mutationList,index+1, oldNodes[i], seenPreviouslyArray);
			    	return new Digraph((Digraph)target, newNodes,null);
				case 22: // Digraph edges
					oldEdges = ((Digraph)target).GetEdges();
					newEdges = new Edge[oldEdges.length];
					for (int i=0; i<oldEdges.length; i++)
						newEdges[i] = (Edge)rewrite(mutationList,index+1, oldEdges[i],seenPreviouslyArray);
					return new Digraph((Digraph)target, null,newEdges);
				case 23: // Graph nodes
					oldNodes = ((Graph)target).GetNodes();
					newNodes = new Node[oldNodes.length];
					for (int i=0; i<oldNodes.length; i++)
					  	newNodes[i] = (Node)rewrite(mutationList,index+1, oldNodes[i], seenPreviouslyArray);
					return new Graph((Graph)target, newNodes,null);
				case 24: // Graph edges
					oldEdges = ((Graph)target).GetEdges();
					newEdges = new Edge[oldEdges.length];
					for (int i=0; i<oldEdges.length; i++)
					   	newEdges[i] = (Edge)rewrite(mutationList,index+1, oldEdges[i],seenPreviouslyArray);
					return new Graph((Graph)target, null,newEdges);
				case 25: // UEdge data
				    oldPart = ((UEdge)target).GetData();
				    newPart = rewrite(mutationList,index+1,oldPart,seenPreviouslyArray);
				    return new UEdge((UEdge)target, newPart);
				case 26: // Matrix elements
				    oldElmts = ((Matrix)target).GetElmts();
				    newElmts = new DorbeVan.CL.Object[oldElmts.length];
				    for (int i=0; i<oldElmts.length; i++)
	    				newElmts[i] = rewrite(mutationList,index+1, oldElmts[i],seenPreviouslyArray);
				    return new Matrix((Matrix)target, newElmts);
				default:
				    // we should never get here
				    return null;
			}// switch
		}//else
	}// method rewrite

} // class primitiveClass
