/*
 * Checks that ValidateFileDirPath returns a valid path unchanged and null for a trailing slash,
 * ";" or "$"; the array form returns the same array only when every entry passes, and null
 * otherwise.
 */
package com.peltarel.generic.util.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ValidateFileDirPathTest {

	@Test
	public void validPathsComeBackAndOthersAreNull() {
		assertEquals("/data/in/report_1.txt", ValidateFileDirPath.validate("/data/in/report_1.txt"));
		assertEquals("report_1.txt", ValidateFileDirPath.validate("report_1.txt"));
		assertNull(ValidateFileDirPath.validate("/data/in/"));
		assertNull(ValidateFileDirPath.validate("/data/in/a;b.txt"));
		assertNull(ValidateFileDirPath.validate("/data/i$n/a.txt"));

		String[] good = { "/data/in/a.txt", "b-2.csv" };
		// The same array instance is returned.
		assertSame(good, ValidateFileDirPath.validate(good));
		assertNull(ValidateFileDirPath.validate(new String[] { "/data/in/a.txt", "/data/in/a;b.txt" }));
	}
}
