/*
 * Converts between Java strings and a byte-per-char Big5 form, in which each char holds one byte
 * decoded as ISO-8859-1, and between strings and UTF-8 bytes. Big5ToJava and JavaToBig5 use the
 * platform Big5 charset for most text. Characters listed in two parallel tables take their own
 * mapping: the char at an index of strMissCharBig5 is a two-byte Big5 code, and the char at the
 * same index of strMissCharUnicode is its Java character. The UTF-8 pair encodes each char by bit
 * arithmetic, without a charset.
 */
package com.peltarel.generic.util;

import java.io.ByteArrayOutputStream;

public class StringConverter {
    static String strMissChar = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd~\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdZ\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd@\ufffdQ\ufffd\ufffd";
    /**
     * Lookups match by index with strMissCharUnicode, so both tables must keep the same order.
     */
    static String strMissCharBig5 =
        "\uf9d6\uf9d7\uf9d8\uf9d9\uf9da\uf9db\uf9dc\uf9dd\uf9de\uf9df\uf9e0\uf9e1\uf9e2\uf9e3\uf9e4\uf9e5\uf9e6\uf9e7\uf9e8\uf9e9\uf9ea" +
        "\uf9eb\uf9ec\uf9ed\uf9ee\uf9ef\uf9f0\uf9f1\uf9f2\uf9f3\uf9f4\uf9f5\uf9f6\uf9f7\uf9f8\uf9f9\uf9fa\uf9fb\uf9fc\uf9fd\uf9fe\ua15a\ua1c3\ua1c5\ua1fe\ua240\ua2cc\ua2ce";
    static String strMissCharUnicode =
        "\u7881\u92b9\u88cf\u58bb\u6052\u7ca7\u5afa\u2554\u2566\u2557\u2560\u256c\u2563\u255a\u2569\u255d\u2552\u2564\u2555\u255e\u256a\u2561\u2558\u2567\u255b\u2553\u2565\u2556\u255f\u256b\u2562\u2559\u2568\u255c\u2551\u2550\u256d\u256e\u2570\u256f\u2593\u2574\uffe3\u02cd\uff0f\uff3c\u5341\u5345";

    /**
     * Each call allocates a new array, so building a result in JavaToBig5 copies all earlier bytes
     * again.
     */
    static byte[] concateByteArray(byte by1[], byte by2[]) {
        byte byRet[] = new byte[by1.length + by2.length];
        System.arraycopy(by1, 0, byRet, 0, by1.length);
        System.arraycopy(by2, 0, byRet, by1.length, by2.length);
        return byRet;
    }

    static byte[] charToBytes(char c) throws Exception {
        byte byRet[] = new byte[2];
        // High byte first, matching how Big5ToJava reads a lead byte followed by a trail byte.
        byRet[0] = (byte) (c >> 8);
        byRet[1] = (byte) (c & 0xff);
        return byRet;
    }

    static char MissUnicodeToBig5(char unicode) {
        int nIndex = strMissCharUnicode.indexOf(unicode);
        if (nIndex >= 0)
            return strMissCharBig5.charAt(nIndex);
        // (char) 0 means not in the table, and callers test for it.
        return (char) 0;
    }
    static char Big5ToMissUnicode(int big5) {
        // String.indexOf(int) searches for a char equal to the code, so lead 0xA4 and trail 0x40
        // look for char 0xA440.
        int nIndex = strMissCharBig5.indexOf(big5);
        if (nIndex >= 0)
            return strMissCharUnicode.charAt(nIndex);
        return (char) 0;
    }

    static void printBytes(String strPrefix, byte by[]) {
        System.out.print(strPrefix + " Length = " + by.length + " ");
        for (int i = 0; i < by.length; i++) {
            // Prints bytes as unsigned values, so -1 prints as 255.
            System.out.print("|" + (by[i] >= 0 ? (int) by[i] : 256 + by[i]));
        }
        System.out.println("");
    }
    public static String Big5ToJava(String strBig5) {
        try {
            // Each char of strBig5 must be one byte value, which ISO-8859-1 recovers unchanged.
            byte[] big5Array = strBig5.getBytes("ISO-8859-1");

            StringBuffer strbRet = new StringBuffer();
            int nNow = 0, nNext = 0, nTransformStartPos = 0;
            for (int i = 0; i < big5Array.length; i++) {
                nNow = big5Array[i] & 0xff; ////取回高1byte
                // A byte of 0x80 or more starts a two-byte code. A lead byte in last position is
                // left to the final Big5 decode.
                if (nNow >= 128 && i < big5Array.length - 1) {
                    nNext = big5Array[i + 1] & 0xff; //// 取回低1byte
                    char chTranform = Big5ToMissUnicode((nNow << 8) + nNext);
                    if (chTranform != (char) 0) { ////miss character
                        // The pending run goes through the Big5 charset before the table character
                        // is added, and decoding then resumes after both bytes. Example: bytes
                        // 0x41, a table pair, 0x42 give "A", the mapped char, then "B".
                        if (nTransformStartPos < i) {
                            String strPrevious =
                                new String(big5Array, nTransformStartPos, i - nTransformStartPos, "Big5");
                            strbRet.append(strPrevious);
                        }
                        strbRet.append(chTranform);
                        nTransformStartPos = i + 2;
                    }
                    // The trail byte is skipped even when the pair is not in the table; it stays
                    // in the pending run for the charset.
                    i++;
                }
            }
            if (nTransformStartPos < big5Array.length) {
                strbRet.append(
                    new String(big5Array, nTransformStartPos, big5Array.length - nTransformStartPos, "Big5"));
            }
            return strbRet.toString();
        } catch (Exception e) {
            // Any failure, including a null strBig5, is printed and null is returned.
            e.printStackTrace(System.err);
        }
        return null;
    }

    public static String JavaToBig5(String strJava) {
        try {
            int nLength = strJava.length(), nTransformStartPos = 0;
            // Chars found in strMissCharUnicode add their two table bytes, and all other runs add
            // the Big5 charset's bytes.
            byte byRet[] = new byte[0];
            for (int i = 0; i < nLength; i++) {
                char chTransform = MissUnicodeToBig5(strJava.charAt(i));
                if (chTransform != (char) 0) {
                    if (nTransformStartPos < i) {
                        String strNow = strJava.substring(nTransformStartPos, i);
                        byRet = concateByteArray(byRet, strNow.getBytes("Big5"));
                    }
                    byRet = concateByteArray(byRet, charToBytes(chTransform));
                    nTransformStartPos = i + 1;
                }
            }
            if (nTransformStartPos < nLength) {
                String strNow = strJava.substring(nTransformStartPos, nLength);
                byRet = concateByteArray(byRet, strNow.getBytes("Big5"));
            }
            // ISO-8859-1 maps each byte to one char, giving the byte-per-char form that Big5ToJava
            // accepts.
            return new String(byRet, "ISO-8859-1");
        } catch (Exception e) {
            // Any failure, including a null strJava, is printed and null is returned.
            e.printStackTrace(System.err);
        }
        return null;
    }

    /**
     * 將J2EE String轉換成UTF-8 byte[]<br>
     * @param strValue String
     * @return byte[]
     */
    public static byte[] JavaToUTF8(String strValue) {
        int nLength = strValue.length();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (int i = 0; i < nLength; i++) {
            // Each UTF-16 char is encoded on its own, so a surrogate pair becomes two three-byte
            // sequences. Example: é (0xE9) gives 0xC3 0xA9.
            int chNow = strValue.charAt(i) & 0xffff;
            if (chNow >= 0 && chNow <= 0x7f) {
                bos.write(chNow);
            } else if (chNow > 0x7ff) {
                bos.write(((chNow >> 12) & 0x0f) | 0xe0);
                bos.write(((chNow >> 6) & 0x3f) | 0x80);
                bos.write((chNow & 0x3f) | 0x80);
            } else {
                bos.write(((chNow >> 6) & 0x1f) | 0xc0);
                bos.write((chNow & 0x3f) | 0x80);
            }
        }
        return bos.toByteArray();
    }

    /**
     * 將UTF-8 byte[]轉換成J2EE String<br>
     * @param byUTF8 byte[]
     * @return String
     */
    public static String UTF8ToJava(byte[] byUTF8) {
        StringBuffer strRet = new StringBuffer();
        int nLength = byUTF8.length;
        for (int i = 0; i < nLength; i++) {
            //將byte轉換成int, 使用之視為無號數字
            int by1 = byUTF8[i] & 0xff;
            // Lead bytes 0x80..0xBF and 0xF0..0xFF fall through every branch and produce no
            // output.
            if (by1 >= 0x00 && by1 <= 0x7f) {
                strRet.append("" + (char) by1); ////此為g0
            } else if (by1 >= 0xc0 && by1 <= 0xdf) {
                //表示char共有2byte來表示此字元
                i++;
                // A lead byte at the end with no continuation byte throws
                // ArrayIndexOutOfBoundsException.
                int by2 = byUTF8[i] & 0xff;
                strRet.append("" + (char) (((by1 & 0x1f) << 6) | (by2 & 0x3f)));
            } else if (by1 >= 0xe0 && by1 <= 0xef) {
                //表示char共有3byte來表示此字元
                int by2 = byUTF8[i + 1] & 0xff;
                int by3 = byUTF8[i + 2] & 0xff;
                i += 2;
                // Example: 0xE4 0xB8 0xAD gives 0x4000 | 0xE00 | 0x2D = 0x4E2D.
                strRet.append("" + (char) (((by1 & 0x0f) << 12) | ((by2 & 0x3f) << 6) | (by3 & 0x3f)));
            }
        }
        return strRet.toString();
    }
}
