/*
 * Checks the masking rule of PDPMaskerUtil for each MaskType, including birthdays and addresses,
 * and the offset masking of MaskerUtil with the arguments it rejects.
 */
package com.peltarel.generic.util.masker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class PDPMaskerUtilTest {

	private final PDPMaskerUtil masker = new PDPMaskerUtil();

	@Test
	public void eachTypeHasItsRule() {
		assertEquals("王*明", masker.masking(MaskType.NAME, "王小明"));
		assertEquals("A*C", masker.masking(MaskType.COMPANY_NAME, "ABC"));
		// The first five characters of the ID stay and the remaining five become stars.
		assertEquals("A1234*****", masker.masking(MaskType.ROCID, "A123456789"));
		assertEquals("台北市中山*****", masker.masking(MaskType.ADDR, "台北市中山路100號"));
		assertEquals("0912***678", masker.masking(MaskType.MSISDN, "0912345678"));
		assertEquals("ab****@example.com", masker.masking(MaskType.EMAIL, "abcdef@example.com"));
		assertEquals("022345***9", masker.masking(MaskType.LOCAL_CALL, "0223456789"));
		assertEquals("***", masker.masking(MaskType.CAREER, "工程師"));
		assertEquals("**", masker.masking(MaskType.CAREER_TITLE, "經理"));
		assertEquals("12345-12345-123*****", masker.masking(MaskType.DEBIT_AC_NO, "12345-12345-12345678"));
		assertEquals("12***-**", masker.masking(MaskType.DEBIT_AC_NO, "12345-12"));
		// The optional last argument sets the mask character, replacing every character of a
		// password.
		assertEquals("######", masker.masking(MaskType.PWD, "secret", "#"));
		// Empty input gives null rather than an empty string.
		assertNull(masker.masking(MaskType.NAME, ""));
	}

	@Test
	public void birthdaysMaskTheDay() {
		// Only the day is masked, with one star per digit, in each of the four date forms.
		assertEquals("1990年05月**日", masker.masking(MaskType.BIRTHDAY, "1990年05月12日"));
		assertEquals("79年5月*日", masker.masking(MaskType.BIRTHDAY, "79年5月3日"));
		assertEquals("79/05/**", masker.masking(MaskType.BIRTHDAY, "79/05/12"));
		assertEquals("199005**", masker.masking(MaskType.BIRTHDAY, "19900512"));
	}

	@Test
	public void addressesMaskFromTheStreetOrWhollyWithoutOne() {
		// Masking starts at the street word: "街100號" is five characters and becomes five stars,
		// while "大道100號" below becomes six.
		assertEquals("台北市信義*****", masker.masking(MaskType.ADDR, "台北市信義街100號"));
		assertEquals("台北市仁愛******", masker.masking(MaskType.ADDR, "台北市仁愛大道100號"));
		// With no street word the whole address is masked, one star per character.
		assertEquals("*****", masker.masking(MaskType.ADDR, "台北市中正"));
	}

	@Test
	public void maskerUtilKeepsThePrefixAndRejectsBadInput() {
		// Keeps 4 characters, masks the next 3, and keeps the rest: "0912" + "***" + "678".
		assertEquals("0912***678", MaskerUtil.masking("0912345678", 4, 3));
		// A start past the end returns the input unchanged.
		assertEquals("0912", MaskerUtil.masking("0912", 6, 3));
		// A blank string, a negative start and an empty mask character each throw
		// IllegalArgumentException.
		for (Object[] bad : new Object[][] { { " ", 0, 1, "*" }, { "abc", -1, 1, "*" }, { "abc", 0, 1, "" } }) {
			try {
				MaskerUtil.masking((String) bad[0], (Integer) bad[1], (Integer) bad[2], (String) bad[3]);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
