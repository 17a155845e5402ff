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
/**
 * Builds one sample instance of each CL type and pairs it with that type's transformations; the
 * sample's field values matter only as placeholders.
 */
public static MutatorPair[] Mutators()
  {
  Null Null = new Null();
  Node Node = new Node('c',Null);
  // One node is shared as both ends of the sample edge and by every linked sample below.
  Edge Edge = new DEdge(Node,Node,Null);

// Map(Null,Null) appears twice, so it yields two pairs with the same object class.
Object[] mutators = {
    new Container(Null),
    new Vector(Null),
    new Matrix(0,0,Null),
    new Pair(Null,Null),
    new Set(Null),
    new Mutate(Null,Null),
    new Map(Null,Null),
    new Any(""),
    new Null(),
    new Bool(true),
    new DorbeVan.CL.primitive.Number(),
      new Int(0L),
      new DorbeVan.CL.primitive.number.Float(0.0),
// Generic Graph Components
    new Node('c',Null),
    new UEdge(Node,Node,Null),
    new DEdge(Node,Node,Null),
// Linked
    new Map(Null,Null),
    new Linked(Node,Edge),
    new Digraph(Node,Edge),
    new Graph(Node,Edge),
    new DAG(Node,Edge),
    new Tree(Node,Edge),
    new List(Node,Edge)
    };
// One pair per sample, in the same order as the array above.
MutatorPair[] pairs = new MutatorPair[mutators.length];
for(int i = 0; i < mutators.length; i++)
  {
  pairs[i] = new MutatorPair(mutators[i],mutators[i].transformations());
  }
return pairs;
  }
/**
 * Collects a signature entry for every (object class, mutator class, parsed signature) triple
 * across all samples.
 */
public static HashSet MutatorSignatures()
  {
  MutatorPair[] pairs = Mutators();
  HashSet hsh = new HashSet();
  for(int i = 0; i < pairs.length; i++)
    {
    Object obj = pairs[i].getObject();
    Class c_class = obj.getClass();

    Mutator[] mutators = pairs[i].getMutators();
    for(int j = 0; j < mutators.length; j++)
      {
      Mutator mutator = mutators[j];
      Class m_class = mutator.getClass();
      java.lang.String msig = mutator.toSignature();
      // A signature that fails to parse is reported and skipped, so the returned set can be
      // missing entries without any exception reaching the caller.
      try  {
        Object sig = Parse.parse(msig);
        hsh.add(new MutatorSignature(c_class,m_class,sig));
       }
      catch(Exception e)
        {
        System.out.println("Error parsing: '"+msig+"'");
        }
      }
    }
  return hsh;
  }
  }
