/*
 * Abstract base holding an edge's endpoints and payload; Update replaces both endpoints but leaves
 * Data as it is.
 */
package DorbeVan.CL;

public abstract class Edge extends Object{

  protected Object From;
  protected Object To;
  protected Object Data;
  
  public Object GetFrom(){return From;}
  public Object GetTo(){return To;}
  public Object GetData(){return Data;}
  public abstract boolean GetDirected();
  
  public void Update(Object f, Object t){
    From=f;To=t;
  }
}
