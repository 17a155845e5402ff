/*
 * A blocking FIFO of WorkUnits: put appends a unit and wakes every waiter, and get waits until the
 * queue is not empty, then removes the oldest unit.
 */
package DorbeVan.Search;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class WorkQueue 
	{
	private List queue = Collections.synchronizedList(new LinkedList());
	
	public void put (WorkUnit q) 
		{
		queue.add(q);
		// notifyAll needs the monitor; Collections.synchronizedList locks on the list itself, so
		// this is the same lock get waits on.
		synchronized (queue) { queue.notifyAll(); }
		}

	public WorkUnit get () 
		{
		synchronized (queue)
			{
			while (queue.isEmpty()) 
				try { queue.wait(); } catch (InterruptedException e) { }
			// Taken under the same lock as the check, so another waiter cannot empty the queue first.
			return (WorkUnit) queue.remove(0);
			}
		}
	
	public boolean isEmpty ()
		{
		return queue.isEmpty();
		}
		
	public String toString ()
		{
		// The lock is held for the whole loop, because iterating a synchronized list is not locked
		// by the list itself.
		synchronized (queue)
			{
			java.util.Iterator e = queue.iterator();
			String S = "WorkQueue(";
			while (e.hasNext())
				S += e.next().toString() + " ";
			return S + ")";
			}
		}

	public WorkQueue ()
		{
		}
  }
