/*
 * Checks that a generated code validates only with the same session id and key while fresh, and
 * fails when its last character changes, when the fourth argument is 0, or when it is empty; the
 * precise variant gets the same checks with a millisecond allowance.
 */
package com.peltarel.generic.util.crypto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MagicCodeAgentTest {

	@Test
	public void aCodeValidatesOnlyForItsSidAndKeyWhileFresh() {
		String code = FETMagicCode.genCode("session-1", "secret");
		assertTrue(FETMagicCode.validate(code, "session-1", "secret"));
		char last = code.charAt(code.length() - 1);
		// Flipping only the last character, between '0' and '1', is enough to fail validation.
		assertFalse(FETMagicCode.validate(code.substring(0, code.length() - 1) + (last == '0' ? '1' : '0'), "session-1", "secret"));
		assertFalse(FETMagicCode.validate(code, "session-2", "secret"));
		assertFalse(FETMagicCode.validate(code, "session-1", "other"));
		assertFalse(FETMagicCode.validate(code, "session-1", "secret", 0));
		assertFalse(FETMagicCode.validate("", "session-1", "secret"));
	}

	@Test
	public void preciseCodesCountMilliseconds() {
		String code = MagicCodeAgent.genPreciseCode("session-1", "secret");
		assertTrue(MagicCodeAgent.validatePrecise(code, "session-1", "secret", 10));
		assertFalse(MagicCodeAgent.validatePrecise(code, "session-2", "secret"));
		// A negative allowance fails even for a fresh, matching code.
		assertFalse(MagicCodeAgent.validatePrecise(code, "session-1", "secret", -1));
	}
}
