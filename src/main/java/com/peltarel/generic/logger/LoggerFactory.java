package com.peltarel.generic.logger;

import com.peltarel.generic.logger.log4j.FetLogger;

/**
 * Single entry point for obtaining ILogger instances.
 */
public class LoggerFactory {

	/**
	 * get an instance as a Log like Log4j. Use this way to gain a Log to output
	 * log in your system.
	 * 
	 * @param clazz To show the log in which class
	 * @return instance that could be used immediately, e.g.
	 *         Log.info("...");
	 */
	public final static ILogger getLogger(Class<?> clazz) {
		// The cast throws ClassCastException if the returned logger does not implement ILogger.
		return (ILogger) FetLogger.getLogger(clazz);
	}
	
	/**
	 * get an instance as a Log like Log4j. Use this way to gain a Log to output
	 * log in your system.
	 * 
	 * @param name the name of the logger
	 * @return instance that could be used immediately, e.g.
	 *         Log.info("...");
	 */
	public final static ILogger getLogger(String name) {
		return (ILogger) FetLogger.getLogger(name);
	}
	
}
