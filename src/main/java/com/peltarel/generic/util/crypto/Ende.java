package com.peltarel.generic.util.crypto;

import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.LoggerFactory;
import com.peltarel.generic.util.crypto.protect.EndeCore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 *
 * Data encrypt & decrypt utility
 * 
 */
public class Ende {
	private static ILogger mLogger = LoggerFactory.getLogger(Ende.class);

	private EndeCore endecore = null;
	public static final int AESEncrypt = 1;
	public static final int AESDecrypt = 2;
	public static final int DESEncrypt = 3;
	public static final int DESDecrypt = 4;
	public static final int TripleDESEncrypt = 5;
	public static final int TripleDESDecrypt = 6;

	public Ende() {
		endecore = new EndeCore();
	}

	/**
	 * Data decrypt with AES method.
	 * 
	 * @param CipherText
	 *            Cipher Text
	 * @return String Plain Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws IOException
	 */

	public String AESDecrypt(String CipherText) throws IllegalBlockSizeException, BadPaddingException, IOException {
		return endecore.AESDecrypt(CipherText);
	}

	/**
	 * Data decrypt with AES method.
	 * 
	 * @param inp
	 *            Cipher Text
	 * @return byte[] Plain Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws IOException
	 */

	public byte[] AESDecrypt(byte[] inp) throws IllegalBlockSizeException, BadPaddingException, IOException {
		return endecore.AESDecrypt(inp);
	}

	/**
	 * Data encrypt with AES method.
	 * 
	 * @param PlainText
	 *            Plain Text
	 * @return String Cipher Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws UnsupportedEncodingException
	 */
	public String AESEncrypt(String PlainText) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		return endecore.AESEncrypt(PlainText);
	}

	/**
	 * Data encrypt with AES method.
	 * 
	 * @param inp
	 *            Plain Text
	 * @return byte[] Cipher Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws UnsupportedEncodingException
	 */
	public byte[] AESEncrypt(byte[] inp) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		return endecore.AESEncrypt(inp);
	}

	/**
	 * Data decrypt with DES method.
	 * 
	 * @param CipherText
	 *            Cipher Text
	 * @return String Plain Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws IOException
	 */
	public String DESDecrypt(String CipherText) throws IllegalBlockSizeException, BadPaddingException, IOException {
		return endecore.DESDecrypt(CipherText);
	}

	/**
	 * Data decrypt with DES method.
	 * 
	 * @param decdata
	 *            Cipher Text
	 * @return byte[] Plain Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws IOException
	 */
	public byte[] DESDecrypt(byte[] decdata) throws IllegalBlockSizeException, BadPaddingException, IOException {
		return endecore.DESDecrypt(decdata);
	}

	/**
	 * Data encrypt with DES method.
	 * 
	 * @param PlainText
	 *            Plain Text
	 * @return String Cipher Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws UnsupportedEncodingException
	 */
	public String DESEncrypt(String PlainText) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		return endecore.DESEncrypt(PlainText);
	}

	/**
	 * Data encrypt with DES method.
	 * 
	 * @param encdata
	 *            Plain Text
	 * @return byte[] Cipher Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws UnsupportedEncodingException
	 */
	public byte[] DESEncrypt(byte[] encdata) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		return endecore.DESEncrypt(encdata);
	}

	/**
	 * Data decrypt with triple DES method.
	 * 
	 * @param CipherText
	 *            Cipher Text
	 * @return String Plain Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws IOException
	 */
	public String TripleDESDecrypt(String CipherText) throws IllegalBlockSizeException, BadPaddingException, IOException {
		return endecore.TripleDESDecrypt(CipherText);
	}

	/**
	 * Data decrypt with triple DES method.
	 * 
	 * @param decdata
	 *            Cipher Text
	 * @return byte[] Plain Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws IOException
	 */
	public byte[] TripleDESDecrypt(byte[] decdata) throws IllegalBlockSizeException, BadPaddingException, IOException {
		return endecore.TripleDESDecrypt(decdata);
	}

	/**
	 * Data encrypt with triple DES method.
	 * 
	 * @param PlainText
	 *            Plain Text
	 * @return String Cipher Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws UnsupportedEncodingException
	 */
	public String TripleDESEncrypt(String PlainText) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		return endecore.TripleDESEncrypt(PlainText);
	}

	/**
	 * Data encrypt with triple DES method.
	 * 
	 * @param encdata
	 *            Plain Text
	 * @return byte[] Cipher Text
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws UnsupportedEncodingException
	 */
	public byte[] TripleDESEncrypt(byte[] encdata) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		return endecore.TripleDESEncrypt(encdata);
	}

	/**
	 * Data encrypt with MD5 method.
	 * 
	 * @param PlainText
	 *            Plain Text
	 * @return String Cipher Text
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
	public String MD5Encrypt(String PlainText) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		return endecore.MD5Encrypt(PlainText);
	}

	/**
	 * Data encode with BASE64 method.
	 * 
	 * @param PlainText
	 *            Plain Text
	 * @return String Cipher Text
	 */
	public String BASE64Encrypt(String PlainText) {
		return endecore.BASE64Encrypt(PlainText);
	}

	/**
	 * Data encode with BASE64 method.
	 * 
	 * @param PlainText
	 *            Plain Text
	 * @return byte[] Cipher Text
	 */
	public byte[] BASE64Encrypt(byte[] PlainText) {
		return endecore.BASE64Encrypt(PlainText);
	}

	/**
	 * Data decode with BASE64 method.
	 * 
	 * @param CipherText
	 *            Cipher Text
	 * @return String Plain Text
	 */
	public String BASE64Decrypt(String CipherText) {
		return new String(endecore.BASE64Decrypt(CipherText));
	}

	/**
	 * Data decode with BASE64 method.
	 * 
	 * @param CipherText
	 *            Cipher Text
	 * @return byte[]
	 */
	public byte[] BASE64Decrypt(byte[] CipherText) {
		return endecore.BASE64Decrypt(CipherText);
	}

	/**
	 * Data encrypt with RSA method.
	 * 
	 * @param PlainText
	 *            Plain Text
	 * @param publicKey
	 *            Public Key
	 * @return byte[] Cipher Text
	 */
	public byte[] RSAEncrypt(byte[] PlainText, String publicKey) throws InvalidKeyException, Exception {
		return endecore.RSAEncrypt(PlainText, publicKey);
	}

	/**
	 * Data decrypt with RSA method.
	 * 
	 * @param CipherText
	 *            Cipher Text
	 * @return byte[] Plain Text
	 * @throws Exception
	 * @throws InvalidKeyException
	 */
	public byte[] RSADecrypt(byte[] CipherText) throws InvalidKeyException, Exception {
		return endecore.RSADecrypt(CipherText);
	}

	/**
	 * 
	 * File encrypt & decrypt utility
	 * 
	 * @param casetype
	 *            1:AESEncrypt, 2:AESDecrypt, 3:DESEncrypt, 4:DESDecrypt,
	 *            5:TripleDESEncrypt, 6:TripleDESDecrypt
	 * @param inpfile
	 *            The input file
	 * @param outputfile
	 *            The output file
	 * @return result true:success
	 */
	public static boolean EncryptDecriptFile(final int casetype, File inpfile, File outputfile) throws Exception {
		boolean rt = false;
		try {
			Ende ende = new Ende();
			InputStream in = new FileInputStream(inpfile);
			OutputStream out = new FileOutputStream(outputfile);
			long length = inpfile.length();
			if (length > Integer.MAX_VALUE) {
				throw new IOException("File is too large!");
			}
			byte[] bytes = new byte[(int) length];
			int offset = 0;
			int numRead = 0;
			while (offset < bytes.length && (numRead = in.read(bytes, offset, bytes.length - offset)) >= 0) {
				offset += numRead;
			}
			if (offset < bytes.length) {
				throw new IOException("Could not completely read file " + inpfile.getName());
			}
			in.close();
			OutputStream output = null;
			try {
				output = new BufferedOutputStream(out);
				switch (casetype) {
				case AESEncrypt:
					output.write(ende.AESEncrypt(bytes));
					break;
				case AESDecrypt:
					output.write(ende.AESDecrypt(bytes));
					break;
				case DESEncrypt:
					output.write(ende.DESEncrypt(bytes));
					break;
				case DESDecrypt:
					output.write(ende.DESDecrypt(bytes));
					break;
				case TripleDESEncrypt:
					output.write(ende.TripleDESEncrypt(bytes));
					break;
				case TripleDESDecrypt:
					output.write(ende.TripleDESDecrypt(bytes));
					break;
				}
			} finally {
				output.close();
			}
			rt = true;
		} catch (Exception e) {
			mLogger.fatal(e.getMessage(), e);
			throw e;
		}
		return rt;
	}

}
