/*
 * Runs checklet checks on a daemon thread of its own. put queues a SearchResult holding a checklet
 * and an object, and run takes these in order, calls Check, and posts a new SearchResult with the
 * outcome to the output queue. get waits there with a timeout, and kill ends the thread.
 */
package DorbeVan.Search;

import DorbeVan.DataBase.Checklet;
import DorbeVan.Log.log;

class Slave
	implements Runnable
  {
    private Queue inputQueue;
    private Queue outputQueue;
    private Thread slave;

public void kill ()
  {
    log.log ("Checker.Slave","kill",1);
    // stop raises ThreadDeath in the worker, which run lets through; the join loop then waits
    // until the thread has really ended.
    slave.interrupt ();
    slave.stop ();
    while (slave.isAlive())
      try { slave.join (); } catch (InterruptedException e) { }
  }
public
void
put(SearchResult q)
  {
    log.log ("Checker.Slave","put",1,"",inputQueue.toString());
    inputQueue.put(q);
    log.log ("Checker.Slave","put",2,"",inputQueue.toString());
  }
public
SearchResult
get (int timeout)
  throws TimeoutException
  {
    log.log ("Checker.Slave","get",1,"",outputQueue.toString());
    SearchResult q = outputQueue.get(timeout);
    log.log ("Checker.Slave","get",2,"",q.toString());
    log.log ("Checker.Slave","get",3,"",outputQueue.toString());
    return q;
  }
public void run ()
  {
    while (true)
      {
	log.log ("Checker.Slave","run",1);
        log.log ("Checker.Slave","run",2,"",inputQueue.toString());
	// Blocks until put supplies work; results come out in the order that work went in.
	SearchResult q = inputQueue.get(); 
        log.log ("Checker.Slave","run",3,"",inputQueue.toString());
        Checklet checklet = q.getChecklet();
        DorbeVan.CL.Object query = q.getObject();
        boolean result = false;
	log.log ("Checker.Slave","run",4,"",q.toString());
        // A Throwable from the checklet is reported as a false result, so the thread keeps
        // running; only kill's ThreadDeath ends it.
        try { result = checklet.Check(query); } catch (ThreadDeath e) { throw e; } catch (Throwable e) { }
	log.log ("Checker.Slave","run",5);
        SearchResult r = new SearchResult (query, checklet, result);
	log.log ("Checker.Slave","run",6,"",r.toString());
        outputQueue.put(r);
	log.log ("Checker.Slave","run",7,"",outputQueue.toString());
      }
  }
public
Slave
(ThreadGroup group,
 	int priority)
  {
  	log.log ("Checker.Slave","init",1);
    inputQueue = new Queue();
    outputQueue = new Queue();
    slave = new Thread(group,this);
    slave.setPriority(priority);
    // A daemon thread, so a worker stuck in a checklet does not keep the JVM alive.
    slave.setDaemon(true);
    slave.start();
  	log.log ("Checker.Slave","init",2);
  }
}
