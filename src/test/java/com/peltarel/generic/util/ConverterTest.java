/*
 * Checks Converter: quoted literals in SQL-like text become uppercase codes and decode back, Big5
 * and ISO-8859-1 strings round-trip, and strings convert to and from UTF-8 bytes; also checks the
 * success and failure state of ReturnMessage.
 */
package com.peltarel.generic.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ConverterTest {

	@Test
	public void dbLetterEncodingRoundTripsChineseTextAndQuotes() throws Exception {
		// Only the quoted part is replaced and its quotes are dropped, so "name=" and " and id=1"
		// stay as they are; decoding turns the doubled quote back into one.
		String db = Converter.toDBString("name='王小明''s' and id=1");
		assertEquals("name=", db.substring(0, 5));
		assertEquals(" and id=1", db.substring(db.length() - 9));
		String literal = db.substring(5, db.length() - 9);
		assertEquals(literal.toUpperCase(), literal);
		assertEquals("王小明's", Converter.toISO8859String(Converter.toHostString(literal)));
		assertEquals("AACH", Converter.toOurEncode("''"));
		// An unclosed quote drops everything from that quote on.
		assertEquals("a=", Converter.toDBString("a='unclosed"));
		assertEquals("JavaToDB('it''s')", Converter.wrapToDBString("it's"));
	}

	@Test
	public void big5Iso8859AndUtf8Conversions() {
		String big5 = Converter.toBIG5String("中文");
		// Two Chinese characters give four characters, one per Big5 byte.
		assertEquals(4, big5.length());
		assertEquals("中文", Converter.toISO8859String(big5));
		assertEquals("中文", Converter.iso8859ToBig5(Converter.big5ToISO8859("中文")));
		assertEquals("\u2554 \u5341", Converter.toISO8859String(Converter.toBIG5String("\u2554 \u5341")));
		assertEquals("", Converter.toBIG5String(null));

		byte[] utf8 = StringConverter.JavaToUTF8("a中é");
		assertArrayEquals("a中é".getBytes(StandardCharsets.UTF_8), utf8);
		assertEquals("a中é", StringConverter.UTF8ToJava(utf8));
	}

	@Test
	public void returnMessageCarriesSuccessOrFailure() {
		ReturnMessage<String> message = new ReturnMessage<String>();
		assertEquals(true, message.isSuccess());
		Exception cause = new IllegalStateException("down");
		message.setFailure("E1", "service down", cause);
		message.setRetObject("partial");
		assertEquals(false, message.isSuccess());
		assertEquals("E1 service down partial", message.getRetCode() + " " + message.getRetMesg() + " " + message.getRetObject());
		assertEquals(cause, message.getException());

		// reset restores success and clears the code, message and object flags, but the exception
		// stays set.
		message.reset();
		assertEquals(true, message.isSuccess());
		assertEquals(false, message.isRetCodeSet() || message.isRetMesgSet() || message.isRetObjectSet());
		assertEquals(null, message.getRetCode());
		assertEquals(cause, message.getException());
	}
}
