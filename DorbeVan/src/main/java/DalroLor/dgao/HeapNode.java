/*
 * Pairs a long key, which orders the heap, with any object; toString prints the key, two spaces,
 * then the object.
 */
package DalroLor.dgao;

/** 
 * Inner heapnode class
 */
class HeapNode{
    
    private long key;
    
    private Object obj;
    
    public HeapNode(long k, Object o){
	key=k;
	obj=o;
    } 
    
    public long getKey(){
	return key;
    } 
    
    public Object getObj(){
	return obj;
    } 
    
    public String toString(){
	return key + "  "+ obj.toString();
    } 
}
