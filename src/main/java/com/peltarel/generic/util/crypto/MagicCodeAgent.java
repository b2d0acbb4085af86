/*
 * Builds and checks time-limited tokens made of a hex timestamp followed by the 32-hex-digit MD5
 * of timestamp, key and sid, concatenated in that order. Seconds-based and millisecond-based
 * variants differ only in clock resolution and in how many leading hex digits are read back as the
 * timestamp. Validation recomputes the token from the code's own prefix and compares it, and the
 * timeout overloads then check that prefix against the current clock. One MD5 digester is shared
 * by every call.
 */
package com.peltarel.generic.util.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 *
 * MagicCode Generator.
 * 
 */

public class MagicCodeAgent {
	private final static Log logger = LogFactory.getLog(MagicCodeAgent.class);

	/**
	 * Width of the hex timestamp prefix; Long.toHexString does not pad, so validation only matches
	 * codes whose generated timestamp has exactly this many digits.
	 */
	private static final int TIMESTAMP_DIGIT = 8;
	/**
	 * Millisecond counts need more hex digits than second counts, so the precise prefix is wider.
	 */
	private static final int TIMESTAMP_DIGIT_PRECISE = 11;
	private static MessageDigest md5Digester;
	static {
		try {
			md5Digester = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			logger.error(e);
		}
	}

	private MagicCodeAgent() {
	}

	/**
	 * MagicCode Generator
	 *
	 * @param sid
	 * @param key
	 * @return String
	 */
	public static String genCode(String sid, String key) {
		String timestamp_hex = Long.toHexString(Calendar.getInstance().getTime().getTime() / 1000);
		return MagicCodeAgent.genCode(sid, timestamp_hex, key);
	}

	/**
	 * MagicCode Generator higher precision to millisecond
	 *
	 * @param sid
	 * @param key
	 * @return String
	 */
	public static String genPreciseCode(String sid, String key) {
		String timestamp_hex = Long.toHexString(Calendar.getInstance().getTime().getTime());
		return MagicCodeAgent.genCode(sid, timestamp_hex, key);
	}

	/**
	 * MagicCode validation.
	 *
	 * @param magiccode
	 *            the generated magic code
	 * @param sid
	 *            user identification
	 * @param key
	 *            your secret key
	 * @return true if magic code validate successfully, otherwise false.
	 */
	public static boolean validate(String magiccode, String sid, String key) {
		if (StringUtils.isBlank(magiccode) || StringUtils.isBlank(sid)) {
			throw new IllegalArgumentException(new StringBuffer(magiccode).append(" ").append(sid).toString());
		}
		// Only sid and key are checked here; the prefix is trusted as the timestamp, so age must
		// be checked separately. A code shorter than the prefix makes substring throw.
		if (MagicCodeAgent.codeEquals(magiccode, MagicCodeAgent.genCode(sid, magiccode.substring(0, MagicCodeAgent.TIMESTAMP_DIGIT), key))) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * MagicCode validation.
	 *
	 * @param magiccode
	 *            the generated magic code
	 * @param sid
	 *            user identification
	 * @param key
	 *            your secret key
	 * @return true if magic code validate successfully, otherwise false.
	 */
	public static boolean validatePrecise(String magiccode, String sid, String key) {
		if (StringUtils.isBlank(magiccode) || StringUtils.isBlank(sid)) {
			throw new IllegalArgumentException(new StringBuffer(magiccode).append(" ").append(sid).toString());
		}
		if (MagicCodeAgent.codeEquals(magiccode, MagicCodeAgent.genCode(sid, magiccode.substring(0, MagicCodeAgent.TIMESTAMP_DIGIT_PRECISE), key))) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Checks the digest before the age, so a tampered code fails without its timestamp being
	 * parsed.
	 */
	public static boolean validate(String magiccode, String sid, String key, long timeoutSecond) {
		if (MagicCodeAgent.validate(magiccode, sid, key)) {
			return validateTimeout(magiccode, timeoutSecond);
		}
		return false;
	}

	public static boolean validatePrecise(String magiccode, String sid, String key, long timeoutSecond) {
		if (MagicCodeAgent.validatePrecise(magiccode, sid, key)) {
			return validatePreciseTimeout(magiccode, timeoutSecond);
		}
		return false;
	}

	public static boolean validateTimeout(String magiccode, long seconds) {
		if (StringUtils.isBlank(magiccode)) {
			throw new IllegalArgumentException();
		}
		// Example: prefix "00000064" is 100 seconds, and with seconds = 10 the code passes while
		// the clock is below 110000 ms.
		long magicTimestamp = Long.valueOf(magiccode.substring(0, MagicCodeAgent.TIMESTAMP_DIGIT), 16);
		return (magicTimestamp + seconds) * 1000 > Calendar.getInstance().getTime().getTime();
	}

	public static boolean validatePreciseTimeout(String magiccode, long seconds) {
		if (StringUtils.isBlank(magiccode)) {
			throw new IllegalArgumentException();
		}
		long magicTimestamp = Long.valueOf(magiccode.substring(0, MagicCodeAgent.TIMESTAMP_DIGIT_PRECISE), 16);
		// Here the timestamp is already in milliseconds, so only the allowance is scaled by 1000.
		return (magicTimestamp + seconds * 1000) > Calendar.getInstance().getTime().getTime();
	}

	private static String genCode(String sid, String timestamp_hex, String key) {
		byte[] md5bytes = MagicCodeAgent.digest(sid, timestamp_hex, key);
		String md5str = MagicCodeAgent.byte2hex(md5bytes);
		return new StringBuffer(timestamp_hex).append(md5str).toString();
	}

	private static byte[] digest(String sUserNo, String sTimeHex, String key) {
		// Order matters: generation and validation must join timestamp, key and sid identically,
		// or no code will ever match.
		StringBuffer sb = new StringBuffer(sTimeHex).append(key).append(sUserNo);
		byte[] c = sb.toString().getBytes();
		// the shared digester is not thread-safe
		synchronized (MagicCodeAgent.md5Digester) {
			return MagicCodeAgent.md5Digester.digest(c);
		}
	}

	private static boolean codeEquals(String given, String expected) {
		// MessageDigest.isEqual compares without stopping at the first differing byte, and a
		// length mismatch simply yields false.
		return MessageDigest.isEqual(given.getBytes(), expected.getBytes());
	}

	private static String byte2hex(byte[] source) {
		StringBuffer sb = new StringBuffer();
		String stmp = null;
		for (int i = 0; i < source.length; i++) {
			stmp = (java.lang.Integer.toHexString(source[i] & 0XFF));
			// Single-digit values are zero-padded, e.g. byte 0x0a gives "0a", so 16 digest bytes
			// always give 32 characters.
			if (stmp.length() == 1) {
				sb.append("0").append(stmp);
			}
			else {
				sb.append(stmp);
			}
		}
		return sb.toString();
	}

}
