package DorbeVan.Main;

import DorbeVan.Log.log;

/** Rebuild task: run a thread that does rebuild 
  */

public class Rebuild implements Runnable {
	static boolean working    = false;
        static boolean doItAgain  = false;
    private	     Thread runner;
                     Engine engine;

    // start a minor rebuild, or ask the running one to repeat.
    public synchronized static void doit(Engine engine){
      log.log("Rebuild","doit",1,"working",working);
      log.log("Rebuild","doit",2,"doItAgain",doItAgain);
      if( working ) {
        doItAgain = true;
      } else {
        working = true;
        doItAgain = false;
        log.log("Rebuild","doit",3);
        new DorbeVan.Main.Rebuild(engine);
      }
    }
    public void run(){
      boolean again;
      do {
        // Cleared before the rebuild, so a request arriving during it triggers another pass.
        doItAgain = false;
        try {
          log.log("Rebuild","run",1);
          engine.minorRebuild();
          log.log("Rebuild","run",2);
          engine.reloadLaunchTable();
          log.log("Rebuild","run",3);
        }
        catch (Exception e){
          // A failure ends this pass only; a pending request still repeats the loop.
          log.log("Rebuild", "minorRebuild", 4, "exception", e.getMessage());
        }
        // Checked and reset under doit's lock, so a request cannot come between them; the reset
        // after the last pass lets the next doit start a new thread.
        synchronized(Rebuild.class) {
          again = doItAgain;
          if( !again ) working = false;
        }
      } while( again );
    }
    public Rebuild(Engine engine){
      this.engine = engine;
      log.log("Rebuild","Rebuild",1);
      runner = new Thread(this);
      // One below the creating thread's priority.
      runner.setPriority(runner.getPriority()-1);
      log.log("Rebuild","Rebuild",2);
      runner.start();
  }
}
