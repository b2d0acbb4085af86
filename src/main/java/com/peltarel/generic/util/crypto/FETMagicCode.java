/*
 * Thin front to the magic-code agent that fixes a default 10-second lifetime and turns any
 * exception (blank or short code, bad hex) into a logged false, so callers only ever get true or
 * false.
 */
package com.peltarel.generic.util.crypto;

import org.apache.log4j.Logger;

public class FETMagicCode {
    public static final long DEFAULT_TIMEOUT = 10;

    static Logger log = Logger.getLogger(FETMagicCode.class);

    public static String genCode(String sid, String key) {
        return MagicCodeAgent.genCode(sid, key);
    }

    public static boolean validate(String magic, String sid, String key) {
        boolean result = false;
        try {
            result = FETMagicCode.validate(magic, sid, key, DEFAULT_TIMEOUT);
        } catch (Exception e) {
            result = false;
            log.error(e.getMessage(), e);
        }
        return result;
    }

    /**
     * The timeout is in seconds and is measured from the timestamp carried in the code itself, not
     * from when this call is made.
     */
    public static boolean validate(String magic, String sid, String key, long timeout) {
        boolean result = false;
        try {
            result = MagicCodeAgent.validate(magic, sid, key, timeout);
        } catch (Exception e) {
            result = false;
            log.error(e.getMessage(), e);
        }
        return result;
    }
}
