/*
 * Hands SearchResults between threads under the queue's own monitor. put appends and wakes all
 * waiters, and each get removes the oldest item. Checker.check blocks on one for its result.
 */
package DorbeVan.Search;

import java.util.LinkedList;

/**
 * Blocking FIFO queue of SearchResult: get waits until an item is present, get(timeout) waits at
 * most timeout milliseconds.
 */
class Queue
	{
	private LinkedList queue = new LinkedList();

	public synchronized void put (SearchResult q)
		{
		queue.add(q);
		notifyAll();
		}

	public synchronized SearchResult get ()
		{
		while (queue.isEmpty())
			try { wait(); } catch (InterruptedException e) { }
		return (SearchResult) queue.removeFirst();
		}

	public synchronized SearchResult get (int timeout)
		throws TimeoutException
		{
		long end = System.currentTimeMillis() + timeout;
		while (queue.isEmpty())
			{
			// Time left is measured against a fixed deadline, so wakeups or interrupts do not
			// stretch the total wait past timeout. For example, with timeout 2000, a wakeup after
			// 500 waits again for about 1500.
			long left = end - System.currentTimeMillis();
			if (left <= 0)
				throw new TimeoutException();
			try { wait(left); } catch (InterruptedException e) { }
			}
		return (SearchResult) queue.removeFirst();
		}

	public synchronized String toString ()
		{
		java.util.Iterator e = queue.iterator();
		String S = "Queue(";
		while (e.hasNext())
			S += e.next().toString() + " ";
		return S + ")";
		}
  }
