package com.peltarel.generic.env;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.configuration.Configuration;

/**
 * Process-wide settings holder. All state is static, so every thread and caller shares one
 * configuration, one placeholder table and one execute type.
 */
public class ApEnv {
	public enum ExecuteType {
		WEB, BATCH;
	}
	/**
	 * the key to point to a value which is the real folder existing on file
	 * system, corresponding to the web context under a WAR container. when web
	 * engine starts up, this value should be set. else afterwards, user could
	 * not get this value again.
	 */
	public static final String KEY_WEB_REALPATH_ROOT = "web.realPath.root";

	/**
	 * Stays null until loadEnv runs. Until then every getter returns null and put does nothing.
	 */
	private static volatile Configuration config = null;

	/**
	 * Maps a placeholder name to its text; "{name}" in any configured value is replaced on each
	 * getPattern call. Hashtable rejects null keys and values, which is why addEnvReplaceItem
	 * drops them.
	 */
	private static volatile Map<String, String> envReplace = new Hashtable<String, String>();

	private static volatile String executeType = null;

	private static volatile String apContextPath = null;

	/**
	 * Null keys and values are ignored silently rather than rejected. A later call with the same
	 * key overwrites the earlier value.
	 */
	public static void addEnvReplaceItem(String key, String value) {
		if (key == null) {
			return;
		}

		if (value == null) {
			return;
		}

		envReplace.put(key, value);
	}
	
	/**
	 * Registers the mode as the "{_executeType}" placeholder. Call it before reading keys that use
	 * that placeholder. A null type leaves executeType as it was.
	 */
	public static void init(ExecuteType type){
		if (type == ExecuteType.WEB) {
			executeType = "web";
		} else if (type == ExecuteType.BATCH) {
			executeType = "batch";
		}
		
		envReplace.put("_executeType", executeType);
	}

	/**
	 * <p>
	 * get a value according to a pattern as a parameter, and the pattern could
	 * contain placeholders like <bold>{name}<bold> which are replaced by the
	 * items registered through addEnvReplaceItem (or init), e.g.
	 * 
	 * <p>
	 * when app.properties contains:
	 * <code>
	 * com.demo.mode={_executeType}
	 * </code>
	 * 
	 * <p>
	 * and ApEnv.init(ExecuteType.BATCH) was called, then
	 * <code>
	 * String mode = ApEnv.getPattern("com.demo.mode");
	 * </code>
	 * 
	 * you will get "batch" as the result
	 * 
	 * @param key
	 * 
	 *            the key pointed to an element configured in app.properties
	 * @return returns the pattern configured in app.properties, with the
	 *         placeholders replaced
	 */
	public static String getPattern(String key) {
		if (key == null) {
			return null;
		}

		String pattern = null;

		if (config != null) {
			pattern = config.getString(key);
		}

		if (pattern == null) {
			return null;
		}
		
		// Substitution runs on every call, so changes to envReplace show up immediately. Hashtable
		// order is unspecified, so a value that itself contains "{other}" may or may not be
		// expanded further.
		if (envReplace.size() > 0){
			for (Map.Entry<String, String> e : envReplace.entrySet()) {
				// e.g. '_executeType' is the key and 'batch' is its value,
				// so {_executeType} would be replaced by 'batch'
				pattern = pattern.replaceAll("\\{"+e.getKey()+"}", Matcher.quoteReplacement(e.getValue()));
			}
		}		
		
		return pattern;
	}

	/**
	 * 
	 * retrieve a value configured in app.properties
	 * 
	 * @param key
	 *            the key located in app.properties, separated by dot (.)
	 * @param params
	 *            values replacing the indexed placeholders. for simply
	 *            instruction, an example is:
	 * 
	 *            <p>
	 *            app.properties:
	 *            <code>classA.methodB=select * from table1 where id = {0} and duration = {1};
	 *            </code>
	 * 
	 *            <p>
	 *            in ApEnv, it is corresponding as
	 *            <code>
	 *            ApEnv.get("classA.methodB", new String[] {"systestid","-1"});
	 *            </code>
	 * 
	 * @return the configured value with the placeholders replaced;
	 *         when key = null it will return null.
	 * 
	 */
	public static String get(String key, String[] params,
			boolean withIndexZero) {
		// With no params only the named placeholders are resolved.
		if (params == null) {
			return getPattern(key);
		}

		String rtn = "";

		// Both branches end in getPattern. Named placeholders are always resolved before the
		// indexed ones, so a named value containing "{0}" is also filled from params.
		if (withIndexZero) {
			rtn = getPattern(key);
		} else {
			rtn = get(key);
		}

		if (rtn == null) {
			return null;
		}

		if (params != null && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				if (params[i] != null) {
					// A null element is skipped, which leaves its "{i}" in the text. Example: "id
					// = {0} and duration = {1}" with {"systestid","-1"} gives "id = systestid and
					// duration = -1". '$' and '\' in params are kept as they are.
					rtn = rtn.replaceAll("\\{" + i + "}", Matcher.quoteReplacement(params[i]));
				}
			}
		}

		return rtn;
	}
	/**
	 * retrieve values including replaced attributes in real-time
	 * 
	 * @param key
	 * 
	 *            the key located in app.properties which separated by dot (.)
	 *            character
	 * @param params
	 *            put the strings will be replaced into template
	 * @return the target value configured in file/database
	 */
	public static String get(String key, String[] params) {
		return get(key, params, false);
	}

	/**
	 * enter key as a parameter,it will return value in the configuration file;
	 * when key = null it will return null.
	 * 
	 * @param key
	 *            refer to the value of Keyword
	 * 
	 * @return the value in the configuration file, or null when key = null
	 * 
	 */
	public static String get(String key) {
		String rtn = getPattern(key);
		if (rtn == null) {
			return null;
		}

		return rtn;
	}

	/**
	 * enter key as a parameter,it will return value in the configuration file
	 * 
	 * @param key
	 *            reference to configuration file like app.properties
	 * 
	 * @return the values of the key combined into an array;
	 *         when key = null it will return null.
	 */
	public static String[] getStringArray(String key) {
		// Returns the raw values with no placeholder substitution. The result is null when nothing
		// is loaded.
		if (key == null) {
			return null;
		}

		String[] rtn = null;

		if (config != null) {
			rtn = config.getStringArray(key);
		}

		return rtn;
	}

	/**
	 * add a pairs of < key, value > to memory
	 * 
	 * @param key
	 * @param val
	 */
	public static void put(String key, String val) {
		if (key == null) {
			return;
		}

		if (val == null) {
			return;
		}

		// Changes only the in-memory configuration, never the source file. setProperty replaces an
		// existing value, while addProperty creates the key. Before loadEnv the value is dropped.
		if (config != null) {
			if (config.getString(key) != null)
				config.setProperty(key, val);
			else
				config.addProperty(key, val);
		}
	}

	/**
	 * return a list of all keys
	 * 
	 * @return all keys of the loaded configuration
	 */
	public static Iterator<String> getKeys() {
		if (config != null) {
			return config.getKeys();
		}

		return null;
	}

	/**
	 * clear all instance so that developer could re-initialize all configuration
	 * instances
	 *   Warning!!! This method is very unsafe if we don't know that what's going 
	 *   on in the outside
	 */
	public static void cleanAll() {
		// Empties the loaded configuration but keeps the reference, so later lookups return null
		// until loadEnv runs again. Placeholders and the execute type are kept.
		if (config != null) {
			config.clear();
		}
	}

	/**
	 * Initialization to load a provided configuration to runtime, the loaded
	 * configuration content will exist in ApEnv afterwards.
	 * 
	 * @param loader
	 *            a user-implemented Configuration object
	 */
	public static void loadEnv(APEnvLoader loader) {
		// Replaces the whole configuration with the loader's result. If load returns null, all
		// lookups return null afterwards.
		config = loader.load();
	}

	/**
	 * @return the apContextPath
	 */
	public static String getApContextPath() {
		return apContextPath;
	}

	/**
	 * @param apContextPath
	 *            the apContextPath to set
	 */
	public static void setApContextPath(String apContextPath) {
		ApEnv.apContextPath = apContextPath;
	}

	/**
	 * @return the executeType
	 */
	public static String getExecuteType() {
		return executeType;
	}

	/**
	 * Nothing in this class re-creates envReplace, so init, addEnvReplaceItem and placeholder
	 * lookups need it non-null. Call this only at final shutdown.
	 */
	public static void close() throws Throwable {
		config = null;
		apContextPath = null;
		envReplace = null;
		executeType = null;
	}
}
