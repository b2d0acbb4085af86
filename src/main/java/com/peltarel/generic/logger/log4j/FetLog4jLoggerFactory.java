/*
 * A log4j LoggerFactory whose makeNewLoggerInstance returns a new FetLogger for each requested
 * name.
 */
package com.peltarel.generic.logger.log4j;

import org.apache.log4j.Logger;

public class FetLog4jLoggerFactory implements org.apache.log4j.spi.LoggerFactory {

	public FetLog4jLoggerFactory() {
	}

	public Logger makeNewLoggerInstance(String name) {
		return new FetLogger(name);
	}
}
