/*
 * Converts strings between the platform default encoding, Big5 and a byte-per-char form in which
 * each char holds one byte, and builds a letter encoding for database text. toDBString finds
 * single-quoted literals and passes each to toOurEncode. That method re-encodes the literal to
 * Big5 bytes through StringConverter and writes each char as four letters 'A'..'P'; toHostString
 * reverses this. getJavaToDB and getDBToJava share the cached default encoding name and return
 * text unchanged when that name starts with BIG5. The rest wrap expressions and narrow numbers
 * with range checks.
 */
package com.peltarel.generic.util;

import java.io.InputStreamReader;

public class Converter {
    static final String EC_ISO8859_1 = "ISO-8859-1";
    static final String EC_BIG5 = "BIG5";
    private static String sm_sDefaultEncoding = null;

    /**
     * 取回系統預設編碼名稱
     */
    public static String getDefaultEncoding() {
        if (sm_sDefaultEncoding == null) {
            // InputStreamReader without a charset uses the platform default; upper-casing lets the
            // BIG5 prefix test ignore case. The name is computed once and cached.
            sm_sDefaultEncoding = new InputStreamReader(System.in).getEncoding().toUpperCase(); ////標準輸入取預設編碼
        }
        return sm_sDefaultEncoding;
    }

    /**
     * JavaToDB
     */
    public static String getJavaToDB(String src) {
        try {
            if (getDefaultEncoding().startsWith(EC_BIG5)) {
                ////若系統預設編碼為BIG5，進行java to db的轉換是不需要的
                return src;
            }
            // Bytes in the default charset are read back as Big5. A null src throws
            // NullPointerException, which is caught below, so the result is null.
            return new String(src.getBytes(getDefaultEncoding()), EC_BIG5);
        } catch (NullPointerException e) {
            return src;
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return src;
        }
    }

    /**
     * DBToJava
     */
    public static String getDBToJava(String src) {
        try {
            if (getDefaultEncoding().startsWith(EC_BIG5)) {
                ////若系統預設編碼為BIG5，進行db to java的轉換是不需要的
                return src;
            }
            // Reverse of getJavaToDB: Big5 bytes are read back in the default charset, with the
            // same null and failure handling.
            return new String(src.getBytes(EC_BIG5), getDefaultEncoding());
        } catch (NullPointerException e) {
            return src;
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return src;
        }
    }

    public static String iso8859ToBig5(String sSource) {
        String sBig5;
        try {
            // iso-8859-1 to Big5
            sBig5 = new String(sSource.getBytes("ISO-8859-1"), "BIG5");
        } catch (Exception ne) {
            // Any failure, including a null sSource, yields null instead of an exception.
            sBig5 = null;
        }
        return sBig5;
    }

    public static String toISO8859String(String sSource) {
        if (sSource == null || sSource.equals(""))
            return "";
        // Reads each char of sSource as one Big5 byte, so input is expected in byte-per-char form;
        // null and "" both give "".
        return com.peltarel.generic.util.StringConverter.Big5ToJava(sSource);
    }

    /**
     * CName to iso-8859-1
     * @param sSrc String
     * @return String
     */
    public static String big5ToISO8859(String sSrc) {
        String sISO8859String = null;
        try {
            // Same null-on-failure rule as iso8859ToBig5, except that the exception is swallowed
            // without being logged.
            sISO8859String = new String(sSrc.getBytes("BIG5"), "ISO-8859-1");
        } catch (Exception e) {
        }
        return sISO8859String;
    }

    public static String toBIG5String(String sSource) {
        if (sSource == null || sSource.equals(""))
            return "";
        // Each char of the result holds one Big5 byte, so every char is below 0x100.
        return com.peltarel.generic.util.StringConverter.JavaToBig5(sSource);
    }

    /**
     * Walks obj's own declared fields, not inherited ones. String fields are replaced by
     * toBIG5String, and each non-null element of a field whose class is exactly Vector is
     * processed recursively. A null obj throws NullPointerException.
     */
    public static void convertBIG5ForObject(Object obj) {
        if (obj.getClass().equals(String.class))
            return;
        java.lang.reflect.Field[] fld = obj.getClass().getDeclaredFields();
        Object value = null;
        for (int i = 0; i < fld.length; i++) {
            try {
                // Fields this class may not access throw IllegalAccessException and are skipped.
                value = fld[i].get(obj);
                if (value != null) {
                    if (value.getClass().equals(java.util.Vector.class)) {
                        java.util.Vector<?> vt = (java.util.Vector<?>) value;
                        for (int n = 0; n < vt.size(); n++) {
                            // String elements return at once from the check at the top, so Strings
                            // held directly in a Vector stay unchanged.
                            if (vt.elementAt(n) != null) convertBIG5ForObject(vt.elementAt(n));
                        }
                    } else if (value.getClass().equals(String.class)) {
                        fld[i].set(obj, toBIG5String((String) value));

                    }
                }
            } catch (IllegalAccessException e) {
                continue;
            }
        }
    }

    /**
     * 將字串轉成DB編碼：每個字元以4個'A'~'P'字母(各代表一個16進位位數)表示，<br>
     * 連續兩個小於0x100且第一個不小於0x80的字元合併成一組4個字母。<br>
     * @param str String
     * @return String
     */
    public static String toOurEncode(String str) {
        // Any failure, such as a null str, returns null.
        try {
            return reverseAsciiString(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static String reverseAsciiString(String sISO8859) throws Exception {
        String str = toBIG5String(sISO8859);
        int nLength = str.length();
        StringBuffer strbRet = new StringBuffer();
        boolean bFirstQuote = true;
        for (int i = 0; i < nLength; i++) {
            char cNow = str.charAt(i);
            // In each run of quotes the first is dropped and the next is kept. A doubled quote ''
            // therefore yields one encoded quote, and a lone quote yields nothing.
            if (cNow == '\'' && bFirstQuote) {
                bFirstQuote = false;
                continue;
            } else {
                bFirstQuote = true;
            }
            byte b[] = _toCodes(str.charAt(i));
            boolean bChineseChar = false;
            // Because str comes from toBIG5String, every char is below 0x100 and its first two
            // letters are 'A'. A third letter above 'H' means the byte is at least 0x80. Example:
            // bytes 0xA4 and 0x40 give AAKE and AAEA, which merge into KEEA, and i++ then skips
            // the trail byte.
            if (b[0] == 65 && b[1] == 65 && b[2] > 72 && i + 1 < nLength) {
                cNow = str.charAt(i + 1);
                byte b1[] = _toCodes(cNow);
                if (b1[0] == 65 && b1[1] == 65) {
                    bChineseChar = true;
                    b[0] = b[2];
                    b[1] = b[3];
                    b[2] = b1[2];
                    b[3] = b1[3];
                }
            }
            if (bChineseChar) {
                i++;
            }
            strbRet.append(new String(b));
        }
        return strbRet.toString();
    }

    private static byte[] _toCodes(char c) throws Exception {
        byte b[] = new byte[4];
        // Each nibble, high first, becomes 'A' plus its value, so 'A' (0x41) gives AAEB. The
        // largest value, 65+15 = 80, stays within toByte's range.
        b[0] = toByte(65 + ((c & 0xf000) >>> 12));
        b[1] = toByte(65 + ((c & 0xf00) >>> 8));
        b[2] = toByte(65 + ((c & 0xf0) >>> 4));
        b[3] = toByte(65 + (c & 0xf));
        return b;
    }

    public static String toHostString(String strDB) throws Exception {
        if (strDB == null)
            return "";
        // Characters beyond the last multiple of four are ignored; null gives "".
        int nCount = strDB.length() / 4;
        StringBuffer strbRet = new StringBuffer();
        for (int i = 0; i < nCount; i++) {
            strbRet.append(toAsciiString(strDB.substring(i * 4, (i + 1) * 4)));
        }
        return strbRet.toString();
    }

    private static String toAsciiString(String str4Bytes) throws Exception {
        byte b[] = new byte[4];
        for (int i = 0; i < 4; i++) {
            b[i] = toByte(str4Bytes.charAt(i) - 65);
        }
        // A first letter above 'H' marks a merged pair from reverseAsciiString, so KEEA gives
        // chars 0xA4 and 0x40. Otherwise the four nibbles form one char, so AAEB gives 'A'.
        if (b[0] > 7)
            return ((char) (b[0] * 16 + b[1])) + "" + ((char) (b[2] * 16 + b[3]));
        return "" + ((char) (b[0] * 16 * 16 * 16 + b[1] * 16 * 16 + b[2] * 16 + b[3]));
    }

    /**
     * Text outside single quotes is copied as it stands. Each quoted literal, with its quotes
     * removed, is replaced by toOurEncode, so x='ab' gives x=AAGBAAGC.
     */
    public static String toDBString(String strBig5) {
        if (strBig5 == null)
            return "";
        int nStart = 0;
        int nIndexStart = 0;
        int nIndexStop = 0;
        StringBuffer strbRet = new StringBuffer();
        while (true) {
            nIndexStart = strBig5.indexOf('\'', nStart);
            if (nIndexStart != -1) {
                if (nIndexStart > 0) {
                    strbRet.append(strBig5.substring(nStart, nIndexStart));
                }
                nStart = nIndexStart + 1;

                while (true) {
                    int nIndex = strBig5.indexOf('\'', nStart);
                    if (nIndex != -1) {
                        // A doubled quote counts as part of the literal only when at least one
                        // more char follows it; otherwise this quote closes the literal.
                        if (strBig5.length() > nIndex + 2) {
                            if (strBig5.charAt(nIndex + 1) == '\'') {
                                nStart = nIndex + 2;
                                continue;
                            }
                        }
                        nIndexStop = nIndex;
                    } else {
                        // With no closing quote, only the text built before the opening quote is
                        // returned.
                        System.out.println(strBig5 + " has left quote but no right quote");
                        return strbRet.toString();
                    }
                    break;
                }
            } else {
                strbRet.append(strBig5.substring(nStart));
                break;
            }

            nStart = nIndexStop + 1;
            // The literal still holds doubled quotes, and reverseAsciiString collapses each pair
            // to one.
            strbRet.append(toOurEncode(strBig5.substring(nIndexStart + 1, nIndexStop)));
        }
        return strbRet.toString();
    }

    /**
     * A null s becomes the text null through String.valueOf.
     */
    public static String wrapToDBString(String s) {
        // Each quote in s is doubled, so the literal holds: "it's" gives JavaToDB('it''s').
        return new StringBuffer("JavaToDB('").append(String.valueOf(s).replace("'", "''")).append("')").toString();
    }

    public static String wrapToJavaString(String s) {
        // s is inserted as it stands, with no quoting or escaping.
        return new StringBuffer("DBToJava(").append(s).append(")").toString();
    }

    public static int toInteger(double d) throws Exception {
        // NaN fails both comparisons and throws. In-range values are truncated toward zero, so
        // -1.9 gives -1.
        if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE)
            return (int) d;
        throw new Exception("Error: " + d + " out of integer bounds");
    }

    public static int toInteger(long l) throws Exception {
        if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE)
            return (int) l;
        throw new Exception("Error: " + l + " out of integer bounds");
    }

    public static byte toByte(int i) throws Exception {
        // Values outside -128..127 throw instead of wrapping around.
        if (i >= Byte.MIN_VALUE && i <= Byte.MAX_VALUE)
            return (byte) i;
        throw new Exception("Error: " + i + " out of byte bounds");
    }
}
