package com.solrera.ampuga;

import com.solrera.utils.Preferences;

/**
 * Time formatting and the timer for earning lives back.
 */
public class Utils {
 	
	// The time to wait between two lives
	private static final long BREAK_TIME = 15 * 60 * 1000; // 15m (in milliseconds)
	
	/**
	 * Returns the hours from a time in seconds.
	 * 
	 * @param time
	 * 		The time in seconds.
	 * @return int
	 * 		Hours.
	 */
	public static int getHours(double time){
	    return (int)Math.floor(time / 3600);
	}
		
	/**
	 * Returns the minutes from a time in seconds.
	 * 
	 * @param time
	 * 		The time in seconds.
	 * @return int
	 * 		Minutes.
	 */
	public static int getMinutes(double time){
	    // Subtracts the whole hours first. For 3725 s: hours = 1, (3725 - 3600) / 60 gives 2
	    // minutes.
	    return (int)Math.floor((time - (getHours(time) * 3600f)) / 60);
	}
		
	/**
	 * Returns the seconds from a time in seconds.
	 * 
	 * @param time
	 * 		The time in seconds.
	 * @return int
	 * 		Seconds.
	 */
	public static int getSeconds(double time){
	    // For 3725 s, 3725 - 3600 - 120 = 5 seconds. A fractional input is floored.
	    return (int)Math.floor(time - (getHours(time) * 3600f) - (getMinutes(time) * 60f));
	}
	
	/**
	 * Returns the hours from a time in seconds but in format 00.
	 * 
	 * @param time
	 * 		The time in seconds.
	 * @return String
	 * 		Hours.
	 */
	public static String getHoursString(double time){
	    // Pads to two digits only below 10, so 100 or more hours prints three digits. A negative
	    // input gets a leading zero, as in "0-1".
	    return  (getHours(time) < 10) ? "0" + getHours(time) : "" + getHours(time);
	}
		
	/**
	 * Returns the minutes from a time in seconds but in format 00.
	 * 
	 * @param time
	 * 		The time in seconds.
	 * @return String
	 * 		Minutes.
	 */
	public static String getMinutesString(double time){
	    return  (getMinutes(time) < 10) ? "0" + getMinutes(time) : "" + getMinutes(time);
	}
		
	/**
	 * Returns the seconds from a time in seconds but in format 00.
	 * 
	 * @param time
	 * 		The time in seconds.
	 * @return String
	 * 		Seconds.
	 */
	public static String getSecondsString(double time){
	    return  (getSeconds(time) < 10) ? "0" + getSeconds(time) : "" + getSeconds(time);
	}
		
	/**
	 * Returns the time that you need to wait to get another live.
	 * 
	 * @return long
	 * 		Time in seconds
	 */
	public static long howMuchLeftToAllowIncentivizedContent(long time){
		// time is the epoch millis of the last grant. Once the break has passed the result is
		// negative. Integer division drops partial seconds, so 1999 ms gives 1.
		return (time + BREAK_TIME - System.currentTimeMillis()) / 1000;
	}
	
	/**
	 * Returns the lives you must get since the last calculation.
	 * 
	 * @return int
	 * 		Number of lives.
	 */
	public static int calculateLives(){
		long t = System.currentTimeMillis();
		// Only whole breaks count. 40 minutes since the stored time gives 2 lives.
		int lives = (int) ((t - Preferences.getTime()) / BREAK_TIME);	
		// The stored time moves forward only by the breaks granted, so leftover time keeps
		// counting toward the next life and is not lost. In the 40-minute example it moves 30
		// minutes, leaving 10.
		Preferences.setTime(Preferences.getTime() + lives * BREAK_TIME);
		return lives;
	}

}
