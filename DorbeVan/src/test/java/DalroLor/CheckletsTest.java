/*
 * Runs shipped DalroLor checklets through Search.checkOne against a store loaded once from
 * target/db. Queries come from the query parser. Graph and tree inputs are built by parsing a
 * ([nodes],[edges]) pair and running the pair's and digraph's own mutators over it. Each test
 * pairs accepted answers with a near miss that the checklet has to reject.
 */
package DalroLor;

import static org.junit.Assert.*;

import DorbeVan.CL.Map;
import DorbeVan.CL.container.vector.Pair;
import DorbeVan.CL.linked.Digraph;
import DorbeVan.DataBase.CheckletStore;
import DorbeVan.QL.Parse;
import DorbeVan.Search.Search;

import java.util.HashSet;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shipped checklets as the search loads and runs them, on parsed queries that the search's own
 * mutators turn into graphs.
 */
public class CheckletsTest {

  static CheckletStore store;

  /**
   * Runs once before all tests; the store reads compiled .class files under target/db.
   */
  @BeforeClass public static void load() throws Exception {
    Properties p = new Properties();
    p.setProperty("dbPath", "target/db");
    p.setProperty("classExtension", ".class");
    store = new CheckletStore(p);
  }

  /** The search's verdict: Check's answer, a Throwable counting as no match. */
  static boolean accepts(String checklet, DorbeVan.CL.Object query) {
    // Checklet names are given without the DalroLor. prefix, and each call gets a fresh set.
    return Search.checkOne(store.lookup("DalroLor." + checklet), query, new HashSet());
  }

  static DorbeVan.CL.Object q(String query) throws Exception {
    return Parse.parse(query)[0];
  }

  /** ([nodes],[edges]) as a Digraph, or with "--" edges as a Graph. */
  static DorbeVan.CL.Object graph(String graph) throws Exception {
    Pair p = (Pair) q(graph);
    // Any "--" anywhere in the text selects the undirected mutator. The mutators are inner
    // classes, so each one is created on the pair it converts.
    return graph.contains("--") ? p.new VectorPair2Graph().mutate(p) : p.new VectorPair2Digraph().mutate(p);
  }

  static DorbeVan.CL.Object tree(String graph) throws Exception {
    Digraph d = (Digraph) graph(graph);
    return d.new Digraph2Tree().mutate(d);
  }

  @Test public void avlTreeWeighsAMissingSubtree() throws Exception {
    // With root a, the tree that lacks a's right child still balances (heights 1 and 0). The chain
    // a->b->c has heights 2 and 0 and is rejected.
    assertTrue(accepts("dgao.AVLTree", new Pair(tree("([a,b,c],[a->b,a->c])"), q("a"))));
    assertTrue(accepts("dgao.AVLTree", new Pair(tree("([a,b],[a->b])"), q("a"))));
    assertFalse(accepts("dgao.AVLTree", new Pair(tree("([a,b,c],[a->b,b->c])"), q("a"))));
  }

  @Test public void largeArgumentsDoNotWrap() throws Exception {
    // C(66,33) = 7219428434016265740 still fits in a long, and C(70,4) is 916895, not 7.
    assertTrue(accepts("dgao.IntCom", q("(66,33) ==> 7219428434016265740")));
    assertFalse(accepts("dgao.IntCom", q("(70,4) ==> 7")));
    // P(70,4) = 70*69*68*67 = 22005480.
    assertTrue(accepts("dgao.IntPerm", q("(70,4) ==> 22005480")));
    assertFalse(accepts("dgao.IntPerm", q("(70,4) ==> 7")));
    // 2^64 wraps to 0 in long arithmetic, so accepting this answer would mean the power
    // overflowed.
    assertFalse(accepts("dgao.IntPow", q("(2,64) ==> 0")));
  }

  @Test public void shortestPathTreeHasShortestPaths() throws Exception {
    Pair in = new Pair(graph("([a,b,c],[a->/1b,a->/2c,b->/1c])"), q("a"));
    // From a, node c costs 2 either directly or through b (1+1), so both trees are shortest-path
    // trees.
    assertTrue(accepts("dgao.ShortestPath", new Map(in, tree("([a,b,c],[a->/1b,a->/2c])"))));
    assertTrue(accepts("dgao.ShortestPath", new Map(in, tree("([a,b,c],[a->/1b,b->/1c])"))));
    in = new Pair(graph("([a,b,c,d],[a->/2b,a->/2c,b->/1c,a->/1d,b->/2d])"), q("a"));
    // In this tree c costs 2+1=3 instead of 2, and d costs 2+2=4 instead of 1, so the tree is
    // rejected.
    assertFalse(accepts("dgao.ShortestPath", new Map(in, tree("([a,b,c,d],[a->/2b,b->/1c,b->/2d])"))));
  }

  @Test public void unweightedAllPairsLeavesMissingEdgesOut() throws Exception {
    DorbeVan.CL.Object g = graph("([a,b,c],[a->b,b->c])");
    // Distances are hop counts: c is two steps from a through b. Pairs with no path, such as c to
    // a, are left out, so listing (c->a,0) fails.
    assertTrue(accepts("dgao.ShortestPath_4", new Map(g, q("[(a->b,1),(a->c,2),(b->c,1)]"))));
    assertFalse(accepts("dgao.ShortestPath_4", new Map(g, q("[(c->a,0)]"))));
  }

  @Test public void transitiveClosureOfLabeledEdges() throws Exception {
    DorbeVan.CL.Object g = graph("([a,b,c],[a->/5b,b->/5c])");
    // The labels /5 are dropped in the closure, and every node reaches itself, so the closure
    // carries a->a, b->b and c->c.
    assertTrue(accepts("dgao.TransClosure", new Map(g, graph("([a,b,c],[a->a,a->b,a->c,b->b,b->c,c->c])"))));
  }

  @Test public void nodeListsNameEachNodeOnce() throws Exception {
    DorbeVan.CL.Object g = graph("([a,b,c,d],[a--b,b--c,c--d])");
    // In the path a-b-c-d only b and c cut the graph; [b,b] names b twice and fails.
    assertTrue(accepts("dgao.ArtPoint", new Map(g, q("[b,c]"))));
    assertFalse(accepts("dgao.ArtPoint", new Map(g, q("[b,b]"))));
    Digraph d = (Digraph) graph("([a,b,c],[a->b])");
    DorbeVan.CL.Object dag = d.new Digraph2DAG().mutate(d);
    // Node c has no edges, so [a,c,b] is a valid order as long as a precedes b; [a,b,b] repeats b
    // and leaves c out.
    assertTrue(accepts("collberg.TopologicalSort", new Map(dag, q("[a,c,b]"))));
    assertFalse(accepts("collberg.TopologicalSort", new Map(dag, q("[a,b,b]"))));
  }
}
