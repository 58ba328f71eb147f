/*
 * Measures wall-clock milliseconds between start and stop, added to a base time set at
 * construction; getTime returns the value from the last stop, not a running count, and later runs
 * replace rather than add.
 */
package utilities;

public class StopWatch {
	
	public static final long DEFAULT_TIME = 0;

	private long default_time;
	private long current_time;
	private long start_time;
	
	boolean started; 
	
	public StopWatch() {
		init(DEFAULT_TIME);
	}
	
	public StopWatch(long time) {
		init(time);
	}
	
	private void init(long time) {
		started = false;
		default_time = time;
		current_time = time;
		start_time = default_time;
	}
	
	public void start() {
		if (!started) {
			start_time = System.currentTimeMillis();
			started = true;
		}
	}
	
	public void stop() {
		if (started) {
			checkTime();
			start_time = default_time;
			started = false;
		}
	}
	
	public void reset() {
		started = false;
		current_time = default_time;
	}

	private void checkTime() {
		// Base 500, start at 10000, stop at 12500: 2500 + 500 = 3000.
		current_time = System.currentTimeMillis() - start_time;
		current_time += default_time;
	}
	
	public long getTime() {
		return current_time;
	}
	
	public long getDuration() {
		return getTime();
	}
}
