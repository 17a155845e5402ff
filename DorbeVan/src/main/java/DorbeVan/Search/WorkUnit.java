/*
 * Pairs a check to run with the queue its result belongs to; saveResult posts the finished result
 * to that queue.
 */
package DorbeVan.Search;

class
WorkUnit
  {
	private SearchResult work;
	private Queue resultQueue;
	
	public SearchResult getWork () { return work; }
	
	public void saveResult (SearchResult result)
	  {
	  	resultQueue.put (result);
	  }
	  
	public String toString ()
	  {
            return "WorkUnit(" + work.toString() + ", " + resultQueue.toString() + ")";
   	  }
   	  
	public WorkUnit (SearchResult work, Queue resultQueue)
		{
		this.work = work;
		this.resultQueue = resultQueue;
		}
  }
