/*
 * Wraps a fixed set of JCE ciphers behind paired encrypt and decrypt methods: AES in CBC mode, DES
 * and Triple DES in ECB mode, and RSA with a caller-supplied public key and a built-in private
 * key. The constructor decodes the key bytes and initializes each symmetric cipher once. Each
 * method then calls doFinal on the matching shared Cipher, which returns it to its initialized
 * state for the next call. String variants turn UTF-8 text into single-line Base64 ciphertext and
 * back, while byte variants work on raw bytes. Because the Cipher fields are shared, calls on one
 * instance must not run concurrently.
 */
package com.peltarel.generic.util.crypto.protect;

import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.LoggerFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.ArrayUtils;

import java.util.Base64;

public class EndeCore {
	
//產生Log物件
	private ILogger mLogger = LoggerFactory.getLogger(EndeCore.class);
	/**
	 * The AES pair shares keyBytes and the same IV; each cipher is initialized once in the
	 * constructor and reused by every AES call.
	 */
	private Cipher ecipher; // 加密器
	private Cipher dcipher; // 解密器
	private Cipher DESEncipher;
	private Cipher DESDecipher;
	private Cipher TripleDESEncipher;
	private Cipher TripleDESDecipher; 
	/**
	 * The RSA ciphers get no key here; RSAEncrypt and RSADecrypt set one on each call.
	 */
	private Cipher RSAEncipher;
	private Cipher RSADecipher;
	/**
	 * keyBytes feeds both AES and DES, keyBytes2 is the Triple DES key, and keyBytes3 is the
	 * PKCS#8 private key read by getPrivateKey.
	 */
	private byte[] keyBytes;
	private byte[] keyBytes2;
	private byte[] keyBytes3;
	/**
	 * Sixteen bytes matches the AES block size that CBC requires for its IV.
	 */
	private byte[] ivvalue_16 =  new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 1, 2, 3, 4, 5, 6, 7, 8 };
	private IvParameterSpec ivSpec;
	private String pubkey = "";	
	
	public static final int AESEncrypt    		= 1;
	public static final int AESDecrypt			= 2;
	public static final int DESEncrypt			= 3;
	public static final int DESDecrypt			= 4;
	public static final int TripleDESEncrypt	= 5;
	public static final int TripleDESDecrypt	= 6;
	
	
	public EndeCore() {
		super();		
		// If any step throws, the exception is logged and construction still completes, leaving
		// the later cipher fields null, so methods using them then fail with NullPointerException.
		try {

			Base64.Decoder base64Decoder = Base64.getMimeDecoder();
			keyBytes  = base64Decoder.decode("");
			keyBytes2 = base64Decoder.decode("");			
			keyBytes3 = base64Decoder.decode("");
			
			ivSpec = new IvParameterSpec(ivvalue_16);
			
			// 產生秘密密鑰
			SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");						
			dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			ecipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		    dcipher.init(Cipher.DECRYPT_MODE, spec, ivSpec);
			ecipher.init(Cipher.ENCRYPT_MODE, spec, ivSpec);
						
			// DESKeySpec takes only the first 8 bytes of keyBytes, so the DES key is a prefix of
			// the AES key.
			DESKeySpec DESspec = new DESKeySpec(keyBytes);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey securekey = keyFactory.generateSecret(DESspec);
			
			SecureRandom sr = new SecureRandom();
			
			DESEncipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			DESEncipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
			DESDecipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			DESDecipher.init(Cipher.DECRYPT_MODE, securekey, sr);
						
			SecretKeySpec spec2 = new SecretKeySpec(keyBytes2, "DESede");
			TripleDESEncipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			TripleDESEncipher.init(Cipher.ENCRYPT_MODE, spec2, sr);
			TripleDESDecipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			TripleDESDecipher.init(Cipher.DECRYPT_MODE, spec2, sr);					
		
			RSAEncipher = Cipher.getInstance("RSA");
			RSADecipher = Cipher.getInstance("RSA");
	
		} catch (NoSuchAlgorithmException e) {						
			mLogger.fatal(e.getMessage(),e);
		} catch ( NoSuchPaddingException e) {
			mLogger.fatal(e.getMessage(),e);
		} catch (InvalidKeyException e) {
			mLogger.fatal(e.getMessage(),e);
		} catch (InvalidAlgorithmParameterException e) {
			mLogger.fatal(e.getMessage(),e);
		} catch (InvalidKeySpecException e) {
			mLogger.fatal(e.getMessage(),e);
		}
	}
	//AES解密
	public String AESDecrypt(String CipherText) throws IllegalBlockSizeException, BadPaddingException, IOException  {		
	        // The MIME decoder skips CR/LF and other non-alphabet characters, so both the stripped
	        // output of AESEncrypt and wrapped Base64 decode; the bytes must total a multiple of
	        // 16 or doFinal throws IllegalBlockSizeException, and a wrong key or altered data
	        // usually surfaces as BadPaddingException.
	        byte[] decdata = Base64.getMimeDecoder().decode(CipherText);
	        byte[] decryptData = dcipher.doFinal(decdata);
	        String decData = new String(decryptData, "UTF-8");
	        return decData;		
	}
	
	//AES解密
	public byte[] AESDecrypt(byte[] inp) throws IllegalBlockSizeException, BadPaddingException, IOException  {				
			// Raw ciphertext with no Base64 step, so this pairs with the byte[] AESEncrypt.
			byte[] decryptData = dcipher.doFinal(inp);	      
	        return decryptData;		
	}
	
	//AES加密
	public String AESEncrypt(String PlainText) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {		
        byte[] encryptData = ecipher.doFinal(PlainText.getBytes("UTF-8"));
	    // The MIME encoder inserts CRLF every 76 characters; for example a 64-byte ciphertext
	    // gives 88 characters with one break, which the replace below removes so the result is one
	    // line.
	    String encdata = Base64.getMimeEncoder().encodeToString(encryptData);	    
	    if((encdata == null) || (encdata.indexOf("\r\n") < 0))
	    	return encdata;
	    else{
	    	encdata = encdata.replaceAll("\r\n","");		
	    }
	    return encdata;

	}
	
	//AES加密
	public byte[] AESEncrypt(byte[] inp) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {			
        byte[] encryptData = ecipher.doFinal(inp);
	    return encryptData;
	}
	
	//DES解密
	public String DESDecrypt(String CipherText) throws IllegalBlockSizeException, BadPaddingException, IOException  {		
        // DES works on 8-byte blocks, so the decoded bytes must total a multiple of 8.
        byte[] decdata = Base64.getMimeDecoder().decode(CipherText);
        byte[] decryptData = DESDecipher.doFinal(decdata);
        String decData = new String(decryptData, "UTF-8");
        return decData;		
	}
	
	//DES解密
	public byte[] DESDecrypt(byte[] decdata) throws IllegalBlockSizeException, BadPaddingException, IOException  {		        
        byte[] decryptData = DESDecipher.doFinal(decdata);       
        return decryptData;		
	}
	
	//DES加密
	public String DESEncrypt(String PlainText) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        // Padding rounds up to the 8-byte block: 10 UTF-8 bytes become 16 ciphertext bytes and 24
        // Base64 characters.
        byte[] encryptData = DESEncipher.doFinal(PlainText.getBytes("UTF-8"));
	    String encdata = Base64.getMimeEncoder().encodeToString(encryptData);	    
	    if((encdata == null) || (encdata.indexOf("\r\n") < 0))
	    	return encdata;
	    else{
	    	encdata = encdata.replaceAll("\r\n","");		
	    }
	    return encdata;
	}
	
	//DES加密
	public byte[] DESEncrypt(byte[] encdata) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {         
	    byte[] encryptData = DESEncipher.doFinal(encdata);	        
	    return encryptData;
	}
	
	//3DES解密
	public String TripleDESDecrypt(String CipherText) throws IllegalBlockSizeException, BadPaddingException, IOException  {		
        // Triple DES also uses 8-byte blocks, so the decoded length must be a multiple of 8.
        byte[] decdata = Base64.getMimeDecoder().decode(CipherText);
        byte[] decryptData = TripleDESDecipher.doFinal(decdata);
        String decData = new String(decryptData, "UTF-8");
        return decData;		
	}
	
	//3DES解密
	public byte[] TripleDESDecrypt(byte[] decdata) throws IllegalBlockSizeException, BadPaddingException, IOException  {		        
        byte[] decryptData = TripleDESDecipher.doFinal(decdata);        
        return decryptData;		
	}
	
	//3DES加密
	public String TripleDESEncrypt(String PlainText) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {         
        byte[] encryptData = TripleDESEncipher.doFinal(PlainText.getBytes("UTF-8"));
	    String encdata = Base64.getMimeEncoder().encodeToString(encryptData);	    
	    if((encdata == null) || (encdata.indexOf("\r\n") < 0))
	    	return encdata;
	    else{
	    	encdata = encdata.replaceAll("\r\n","");		
	    }
	    return encdata;
	}	
	
	//3DES加密
	public byte[] TripleDESEncrypt(byte[] encdata) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {        
        byte[] encryptData = TripleDESEncipher.doFinal(encdata);	        
	    return encryptData;
	}
	
	//MD5加密
	public String MD5Encrypt(String PlainText) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		MessageDigest md5 = MessageDigest.getInstance("");
		Base64.Encoder base64en = Base64.getMimeEncoder();
		// Hashes the UTF-8 bytes and returns the digest as Base64 text, with CRLF stripped as in
		// the encrypt methods.
		String newstr = base64en.encodeToString(md5.digest(PlainText.getBytes("UTF-8")));  
		if((newstr == null) || (newstr.indexOf("\r\n") < 0))
			return newstr;
		else
			newstr = newstr.replaceAll("\r\n","");		
		return newstr;
	}
	
	//BASE64加密
	public String BASE64Encrypt(String PlainText){
		// Uses the platform default charset rather than UTF-8, so non-ASCII text decodes back
		// correctly only where BASE64Decrypt runs with the same default.
		return Base64.getMimeEncoder().encodeToString(PlainText.getBytes());
	}
	
	//BASE64加密
	public byte[] BASE64Encrypt(byte[] PlainText){
		// Returns the MIME-wrapped text as bytes, keeping the CRLF breaks that the String encrypt
		// methods strip.
		return Base64.getMimeEncoder().encodeToString(PlainText).getBytes();
	}	
	
	//BASE64解密
	public String BASE64Decrypt(String CipherText){	
		try {
			// Invalid Base64 is logged and turned into a null return instead of an exception, so
			// callers must check for null.
			return new String(Base64.getMimeDecoder().decode(CipherText));
		} catch (IllegalArgumentException e) {
			mLogger.fatal(e.getMessage(), e);
		}
		return null;
	}	
	
	//BASE64解密
	public byte[] BASE64Decrypt(byte[] CipherText){	
		try {
			// Same null-on-invalid-input rule as the String variant; the bytes are read as text in
			// the default charset first.
			return Base64.getMimeDecoder().decode(new String(CipherText));
		} catch (IllegalArgumentException e) {
			mLogger.fatal(e.getMessage(), e);
		}
		return null;
	}	
	
	
	// RSA加密
	public byte[] RSAEncrypt(byte[] PlainText, String publicKey) throws InvalidKeyException, Exception {                                     
        // The cipher is re-initialized with the given public key on every call, so one instance
        // can encrypt for different keys in turn.
        RSAEncipher.init(Cipher.ENCRYPT_MODE, getPublicKey(publicKey));
        byte[] encodedByteArray = new byte[0];
        // Input is split into 100-byte chunks, each encrypted on its own and appended;
        // ArrayUtils.subarray clamps the end index, so the last chunk may be shorter. For 250
        // bytes the chunks are 100, 100 and 50, and each yields one block the size of the key
        // modulus.
        for (int i = 0; i < PlainText.length; i += 100) {
        	byte[] subarray = ArrayUtils.subarray(PlainText, i, i + 100);
        	byte[] doFinal = RSAEncipher.doFinal(subarray);
        	
        	encodedByteArray = ArrayUtils.addAll(encodedByteArray, doFinal);
        }          
        return encodedByteArray;
    }
	
	// RSA解密
	public byte[] RSADecrypt(byte[] CipherText) throws InvalidKeyException, Exception {                 
        // The private key is parsed again from keyBytes3 on every call.
        RSADecipher.init(Cipher.DECRYPT_MODE, getPrivateKey());
        System.out.println(CipherText.length);
        // 以位元組串接各區塊，避免多位元組字元跨區塊時被切斷
        byte[] decodedByteArray = new byte[0];
        // Reads 128-byte blocks, which line up with RSAEncrypt output only for a 1024-bit modulus;
        // in the 250-byte example, 384 input bytes give three blocks that decrypt to 100, 100 and
        // 50 bytes.
        for(int i=0; i< CipherText.length; i+= 128){
            byte[] doFinal = RSADecipher.doFinal(ArrayUtils.subarray(CipherText, i, i+128));
            decodedByteArray = ArrayUtils.addAll(decodedByteArray, doFinal);
        }
        return decodedByteArray;
    }
	
    private PublicKey getPublicKey(String key) throws Exception {
        // Expects Base64 of an X.509 SubjectPublicKeyInfo encoding; bad Base64 throws
        // IllegalArgumentException and a bad encoding throws InvalidKeySpecException.
        byte[] keyBytes = Base64.getMimeDecoder().decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }
      
    private PrivateKey getPrivateKey() throws Exception {                      
        
        // keyBytes3 must hold a PKCS#8 encoding of an RSA private key, or generatePrivate throws
        // InvalidKeySpecException.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes3);
        KeyFactory keyFactory=KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);       
        return privateKey;
    }

}
