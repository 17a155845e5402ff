/*
 * Builds one sample instance of each CL object kind and pairs it with the mutators that its
 * transformations() returns. MutatorSignatures() then turns each mutator's signature text into a
 * parsed form with Parse.parse. It records that form together with the sample's class and the
 * mutator's class. The samples share one Null value and one Node and DEdge, so composite kinds can
 * be built without real content.
 */
package DorbeVan.CL;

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
import DorbeVan.SL.Parse;

import java.util.HashSet;

public class Mutations
  {
public static MutatorPair[] Mutators()
  {
  Null nullValue = new Null();
  // Shared components for the graph and linked samples; every edge sample links this one node to
  // itself.
  Node node = new Node('c',nullValue);
  Edge edge = new DEdge(node,node,nullValue);

Object[] samples = {
    new Container(nullValue),
    new Vector(nullValue),
    new Matrix(0,0,nullValue),
    new Pair(nullValue,nullValue),
    new Set(nullValue),
    new Mutate(nullValue,nullValue),
    new Map(nullValue,nullValue),
    new Any(""),
    new Null(),
    new Bool(true),
    new DorbeVan.CL.primitive.Number(),
      new Int(0L),
      new DorbeVan.CL.primitive.number.Float(0.0),
// Generic Graph Components
    new Node('c',nullValue),
    new UEdge(node,node,nullValue),
    new DEdge(node,node,nullValue),
// Linked
    new Map(nullValue,nullValue),
    new Linked(node,edge),
    new Digraph(node,edge),
    new Graph(node,edge),
    new DAG(node,edge),
    new Tree(node,edge),
    new List(node,edge)
    };
// pairs[i] always corresponds to samples[i], so the pair order follows the sample list.
MutatorPair[] pairs = new MutatorPair[samples.length];
for(int i = 0; i < samples.length; i++)
  {
  pairs[i] = new MutatorPair(samples[i],samples[i].transformations());
  }
return pairs;
  }
public static HashSet MutatorSignatures()
  {
  MutatorPair[] pairs = Mutators();
  HashSet signatures = new HashSet();
  for(int i = 0; i < pairs.length; i++)
    {
    Class objectClass = pairs[i].getObject().getClass();

    Mutator[] mutators = pairs[i].getMutators();
    for(int j = 0; j < mutators.length; j++)
      {
      Mutator mutator = mutators[j];
      Class mutatorClass = mutator.getClass();
      java.lang.String msig = mutator.toSignature();
      // A signature that Parse.parse rejects is reported on standard output and left out of the
      // set; the loop then continues with the next mutator.
      try  {
        Object sig = Parse.parse(msig);
        signatures.add(new MutatorSignature(objectClass,mutatorClass,sig));
       }
      catch(Exception e)
        {
        System.out.println("Error parsing: '"+msig+"'");
        }
      }
    }
  return signatures;
  }
  }
