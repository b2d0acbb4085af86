/*
 * Gives each thread its own string-keyed map of state values, created on first access, with
 * package-private methods to store, read, test, remove and replace it. The map is a WeakHashMap,
 * so an entry can disappear once nothing else holds its key string. reset installs a new map
 * rather than clearing the old one.
 */
package com.peltarel.generic.spring;

import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * This class provides the Thread-specific states
 * </p>
 */
public class ThreadStates {

	private static final Log logger = LogFactory.getLog(ThreadStates.class);

	static final ThreadLocal<Map<String, Object>> _threadLocal = new ThreadLocal<Map<String, Object>>() {

		@Override
		protected Map<String, Object> initialValue() {
			// Each thread gets a fresh empty map the first time it reads the ThreadLocal.
			return new WeakHashMap<String, Object>();
		}

	};

	ThreadStates() {
	}

	static void store(String key, Object value) {
		getThreadLocalObject().put(key, value);
	}

	static Object get(String key) {
		return getThreadLocalObject().get(key);
	}

	static void remove(String key) {
		// Removing a missing key is harmless; only the debug logging tells the two cases apart.
		Object obj = getThreadLocalObject().remove(key);
		if(logger.isDebugEnabled()){
			if(obj != null){
				logger.debug(new StringBuffer("remove object: ").append(obj));
			}else{
				logger.debug(new StringBuffer("there ware no mapping for key:").append(key));
			}
		}
	}

	static boolean containsKey(String key) {
		return getThreadLocalObject().containsKey(key);
	}

	static void reset(Map<String, Object> mp) {
		if (logger.isDebugEnabled()) {
			logger.debug("reset(Map<String,Object>) - start");
		}

		// The given map itself becomes the thread's state, so later store calls change that same
		// map.
		_threadLocal.set(mp);

		if (logger.isDebugEnabled()) {
			logger.debug("reset(Map<String,Object>) - end");
		}
	}

	static void reset() {
		if (logger.isDebugEnabled()) {
			logger.debug("reset() - start");
		}

		reset(new WeakHashMap<String, Object>());

		if (logger.isDebugEnabled()) {
			logger.debug("reset() - end");
		}
	}

	/**
	 * ThreadLocal contents
	 */
	static Map<String, Object> getThreadLocalObject() {
		return _threadLocal.get();
	}

}
