/*
 * Static access to one resource bundle of texts, loaded once when the class is initialised.
 */
package com.peltarel.generic.util.masker;

import java.util.ResourceBundle;

/**
 * The masker's texts, from the bundle com.peltarel.generic.util.masker.messages.
 */
public final class Messages {
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("com.peltarel.generic.util.masker.messages");

	private Messages() {
	}

	/**
	 * Throws MissingResourceException for an unknown key rather than returning null.
	 */
	public static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key);
	}
}
