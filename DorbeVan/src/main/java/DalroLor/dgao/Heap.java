/*
 * Keeps HeapNode entries in an array as a binary min-heap on their long keys: insert sifts a new
 * entry up, and removeMin takes the root, moves the last entry there and sifts it down with
 * heapify.
 */
package DalroLor.dgao;

/** 
 * Internal heap implementation for min spanning tree
 * algorithm
 */
class Heap{
    
    private HeapNode[] elem; 
    private int size; 
    
    public Heap(int length){
	elem = new HeapNode[length];
	size=0;
    } 
    
    public void display(){
	for(int i=0; i< size; i++){
	    System.out.println("elem["+i+"] : "+elem[i].toString());
	}
    }
    
    public int getSize(){
	return size;
    }
    
    private void heapify(int i){
	int minimum;		
	int l=left(i);
	int r=right(i);
	if ((l<size) && (elem[l].getKey() < elem[i].getKey()))
	    minimum=l;
	else
	    minimum=i;
	if ((r<size) && (elem[r].getKey() < elem[minimum].getKey()))
	    minimum=r;
	if (minimum!=i){
	    HeapNode temp=elem[i];
	    elem[i]=elem[minimum];
	    elem[minimum]=temp;
	    heapify(minimum);
	}		
    }
    
    public void insert(HeapNode node){
	size++;
	int i;
	// Shifts parents with larger keys down into the hole instead of swapping; inserting 1 into
	// [2,5,7] gives [1,2,7,5].
	for (i=size-1; i>0 && elem[parent(i)].getKey()>node.getKey(); i=parent(i)){
	    elem[i]=elem[parent(i)];
	}			
	elem[i]=node;
    }			
    
    private int left(int i){
	return 2*i+1;
    } 
    
    private int parent(int i){
	return (i-1)/2;
    } 
    
    /**
     * Needs a nonempty heap.
     */
    public HeapNode removeMin(){
	HeapNode min=elem[0];
	elem[0]=elem[size-1];
	size--;
	heapify(0);		
	return min;
    }
    
    private int right(int i){
	return 2*(i+1);
    } 
}
