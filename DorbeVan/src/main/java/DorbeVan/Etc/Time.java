/*
 * Stopwatch that sums the milliseconds of each start/stop pair; get gives seconds, so intervals of
 * 600 and 900 ms report 1.5.
 */
package DorbeVan.Etc;

public class Time {
    private long start_time;
    private long cumulative_time = 0;
    
    public void start() {
	start_time = System.currentTimeMillis();
    }

    public void stop() {
	cumulative_time += (System.currentTimeMillis() - start_time);
    }

    public double get() {
	return ((double)cumulative_time/1000);
    }

    public String toString() {
    	return get() + "";
    }
}
