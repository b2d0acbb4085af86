/*
 * Static lookups that return what FetLogger.getLogger gives for a class or a name, cast to
 * ILogger.
 */
package com.peltarel.generic.logger.log4j;

import com.peltarel.generic.logger.ILogger;

/**
 * 產生 ILogger 實作物件 
 */
@Deprecated
public class LoggerFactory {

	public static final ILogger getLogger(Class<?> clazz) {
		return (ILogger) FetLogger.getLogger(clazz);
	}

    public static final ILogger getLogger(String name) {
        return (ILogger) FetLogger.getLogger(name);
    }
}
