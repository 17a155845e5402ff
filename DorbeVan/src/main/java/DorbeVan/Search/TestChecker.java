/*
 * Runs two checklets through one shared Checker against the parsed query "(5,6) ==> 11" and prints
 * each result with its time in milliseconds. Log output for the Checker classes goes to a file in
 * the temp directory.
 */
package DorbeVan.Search;

import DorbeVan.DataBase.Checklet;
import DorbeVan.Log.log;
import DorbeVan.QL.Parse;

import java.util.Properties;

public
class TestChecker
  {
  	static Checker checker = new Checker (1);
  	
public 
static 
void 
check 
  (Checklet checklet, 
   DorbeVan.CL.Object query)
  {
    System.out.println ("TestChecker.check:0: " + checklet.getClass().getName());
    long startTime, stopTime, runTime;
    startTime =  System.currentTimeMillis();
    boolean result = checker.check (checklet, query);
    System.out.println ("TestChecker.check:1: " + result);
    stopTime = System.currentTimeMillis();
    runTime = stopTime - startTime;
    System.out.println ("TestChecker.check:3:runTime=" + runTime);
  }


public
static
void
main
  (String[] args)
  {
    try {
      log.on ();
      log.stdOutOff ();
      Properties props = new Properties ();
      
 				props.setProperty ("logFileName", System.getProperty ("java.io.tmpdir") + "/tclog");
 				// Names are separated by colons and must match the class names the logging code
 				// uses, such as "Checker.Slave".
 				props.setProperty ("logClasses", "Checker:Checker.Slave:Checker.Master");
      
			log.open (props);

    	// Only as[0] is passed to the checks.
    	DorbeVan.CL.Object[] as = Parse.parse ("(5,6) ==> 11");
    	
    	Checklet evil1 = new Evil1 ();
    	Checklet add = new Add ();

	  	check (evil1, as[0]);
	  	check (add, as[0]);
    }
    catch (Exception e) { }
  }
}
