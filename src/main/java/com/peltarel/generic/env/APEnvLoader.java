package com.peltarel.generic.env;

import org.apache.commons.configuration.Configuration;

/**
 * Supplies the Configuration that ApEnv.loadEnv installs. load is called once for each loadEnv
 * call.
 */
public interface APEnvLoader {
	/**
	 * Simply load an Configuration , and here is an example to show you
	 * how to implements it
	 * <code>
	 * 		public Configuration load() {
	 * 			return new PropertiesConfiguration("conf/app.properties");
	 * 		}
	 * </code>
	 * 
	 * @return a Configuration of Apache Commons Configuration
	 */
	Configuration load();
}
