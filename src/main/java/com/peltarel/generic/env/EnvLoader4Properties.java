/*
 * Builds a properties-backed Apache Commons Configuration from a file, name or URL in the
 * constructor, so any ConfigurationException surfaces there, and load hands back that same
 * instance for ApEnv.loadEnv to install.
 */
package com.peltarel.generic.env;

import java.io.File;
import java.net.URL;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class EnvLoader4Properties implements APEnvLoader {

	Configuration config = null;

	public EnvLoader4Properties(File f) throws ConfigurationException {
		config = new PropertiesConfiguration(f);
	}

	public EnvLoader4Properties(String fileName) throws ConfigurationException {
		config = new PropertiesConfiguration(fileName);
	}

	public EnvLoader4Properties(URL uri) throws ConfigurationException {
		config = new PropertiesConfiguration(uri);
	}

	@Override
	public Configuration load() {
		return config;
	}

}
