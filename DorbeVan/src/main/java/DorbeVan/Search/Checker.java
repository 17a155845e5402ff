package DorbeVan.Search;

import DorbeVan.DataBase.Checklet;
import DorbeVan.Log.log;

/**
 * Runs checks on Slave threads. Each Master takes work from the shared queue, hands it to its
 * slave and waits at most TIMEOUT milliseconds; a check that takes longer counts as false, and
 * its slave is killed and replaced.
 */
public
class Checker
  {
    static final int TIMEOUT = 2000;
    private WorkQueue work = new WorkQueue ();
    private ThreadGroup group = new ThreadGroup ("Checker");

    class Master
      implements Runnable
      {
	/**
	 * Each master owns exactly one slave at a time; it is replaced only after a timeout.
	 */
	Slave slave = new Slave (group, Thread.MIN_PRIORITY);

	public void run ()
	  {
	    while (true)
	      {
		WorkUnit unit = work.get ();
		log.log ("Checker.Master","run",1,"",unit.toString());
		SearchResult q = unit.getWork ();
		slave.put (q);
		SearchResult r;
		try { r = slave.get (TIMEOUT); }
		catch (TimeoutException e)
		  {
		    log.log ("Checker.Master","run",2,"timeout",q.getChecklet().getClass().getName());
		    slave.kill ();
		    // The next unit goes to the fresh slave, never to the killed one.
		    slave = new Slave (group, Thread.MIN_PRIORITY);
		    // A timed-out check still yields a result, so the caller waiting in check() gets false
		    // rather than blocking forever.
		    r = new SearchResult (q.getObject(), q.getChecklet(), false);
		  }
		unit.saveResult (r);
	      }
	  }
      }

    public boolean check (Checklet c, DorbeVan.CL.Object a)
      {
	log.log ("Checker","check",0,"checklet",c.getClass().getName());
	// A new queue per call, so each caller receives only its own result.
	Queue result = new Queue ();
	work.put (new WorkUnit (new SearchResult (a, c), result));
	boolean yes = result.get().getResult();
	log.log ("Checker","check",-1,"result",yes);
	return yes;
      }

/**
 * Starts this many masters, each with its own slave.
 */
    public Checker (int masters)
      {
	for (int i = 0; i < masters; i++)
	  {
	    Thread master = new Thread (group, new Master ());
	    // Daemon threads, because masters loop forever and would otherwise keep the JVM running.
	    master.setDaemon (true);
	    master.start ();
	  }
      }
  }
