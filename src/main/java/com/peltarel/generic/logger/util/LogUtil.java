package com.peltarel.generic.logger.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.peltarel.generic.logger.FETThreadLocal;
import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.LoggerFactory;
import com.peltarel.generic.logger.constant.LogConstant;
import com.peltarel.generic.logger.logobj.Loginfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.json.JSONObject;
import org.xml.sax.InputSource;

/**
 * Static helpers for the logger: host and IP lookup, memory and OS figures, date strings, Loginfo
 * XML and JSON conversion, MD5 hex, and stack trace text.
 */
public class LogUtil implements LogConstant {

	public static String APTYPE = "";
	/*
	 * network info type
	 */
	private final static int TypeHOSTNAME = 0x0001;
	private final static int TypeIPADDR = 0x0002;



	private static volatile JAXBContext jaxbContext = null;
	private static Validator validator = null;
	private static boolean debug = false;
	private static String Algorithm = "DES";
	
	private static ILogger mLogger = LoggerFactory.getLogger(LogUtil.class);

	// -----------------------------------------
	// getCurrentNetworkInfo functions
	// -----------------------------------------

	public static String getCurrentIP() {
		return getCurrentNetworkInfo(TypeIPADDR);
	}

	public static String getCurrentHost() {
		return getCurrentNetworkInfo(TypeHOSTNAME);
	}

	/**
	 * Returns "" when the local host cannot be resolved, and "UNKNOWN" for a type other than
	 * TypeIPADDR or TypeHOSTNAME.
	 */
	private static String getCurrentNetworkInfo(int type) {
		String currentInfo = "";
		try {
			InetAddress addr = InetAddress.getLocalHost();
			addr.getAddress();
			currentInfo = "UNKNOWN";
			switch (type) {
			case TypeIPADDR:
				currentInfo = addr.getHostAddress();
				break;
			case TypeHOSTNAME:
				currentInfo = addr.getHostName();
				break;
			}
		} catch (UnknownHostException e) {
			mLogger.error(dumpStackTrace(e));
		}

		return currentInfo;
	}

	// -----------------------------------------
	// getMemoryinfo functions
	// -----------------------------------------

	public static float getMaxmemory() {
		return getMemoryinfo(1);
	}

	public static float getTotalmemory() {
		return getMemoryinfo(2);
	}

	public static float getFreememory() {
		return getMemoryinfo(3);
	}

	public static float getUsedmemory() {
		return getMemoryinfo(4);
	}

	/**
	 * Results are whole MiB, because the long division truncates before the value becomes a float:
	 * 1,572,864 bytes gives 1.0, not 1.5. An unknown param returns 0.
	 */
	private static float getMemoryinfo(int param) {
		int unit = 1024 * 1024;
		float rt = 0f;
		switch (param) {
		case 1:
			try {
				rt = Runtime.getRuntime().maxMemory() / unit;
			} catch (Exception e) {
				mLogger.error(dumpStackTrace(e));
			}
			break;
		case 2:
			try {
				rt = Runtime.getRuntime().totalMemory() / unit;
			} catch (Exception e) {
				mLogger.error(dumpStackTrace(e));
			}
			break;
		case 3:
			try {
				rt = Runtime.getRuntime().freeMemory() / unit;
			} catch (Exception e) {
				mLogger.error(dumpStackTrace(e));
			}
			break;
		case 4:
			try {
				rt = Runtime.getRuntime().totalMemory() / unit
						- Runtime.getRuntime().freeMemory() / unit;
			} catch (Exception e) {
				mLogger.error(dumpStackTrace(e));
			}
			break;
		}

		return rt;
	}

	// -----------------------------------------
	// getOSInfo functions
	// -----------------------------------------

	public static String getOSName() {
		return getOSInfo(1);
	}

	public static String getOSVersion() {
		return getOSInfo(2);
	}

	public static String getOSArchitecture() {
		return getOSInfo(3);
	}

	/**
	 * Values 1 to 3 return one property and any other value returns all three, labelled. A missing
	 * property shows as the text "null".
	 */
	public static String getOSInfo(int i) {
		StringBuffer sb = new StringBuffer("");
		switch (i) {
		case 1:
			sb.append("" + System.getProperty("os.name"));
			break;
		case 2:
			sb.append("" + System.getProperty("os.version"));
			break;
		case 3:
			sb.append("" + System.getProperty("os.arch"));
			break;
		default:
			sb.append("OS:" + System.getProperty("os.name"));
			sb.append(",Version:" + System.getProperty("os.version"));
			sb.append(",Architecture:" + System.getProperty("os.arch"));
			break;
		}
		return sb.toString();
	}

	// -----------------------------------------
	// getCurrentDateTime functions
	// -----------------------------------------

	public static String getCurrentDateTime() {
		return getCurrentDateTimes(0);
	}

	public static String getCurrentDateTimes() {
		return getCurrentDateTimes(1);
	}

	/**
	 * Builds yyyy-MM-dd HH:mm:ss in the default time zone. Flag 1 adds "." and the milliseconds
	 * in three digits, so 7 ms gives ".007".
	 */
	private static String getCurrentDateTimes(int flag) {
		String datetime = "";
		Calendar cal = new GregorianCalendar();

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);
		int sec = cal.get(Calendar.SECOND);
		int msec = cal.get(Calendar.MILLISECOND);
		StringBuffer buf = new StringBuffer(20);
		buf.append(year);
		buf.append('-');
		if (month < 10)
			buf.append('0');
		buf.append(month);
		buf.append('-');
		if (day < 10)
			buf.append('0');
		buf.append(day);
		buf.append(' ');
		if (hour < 10)
			buf.append('0');
		buf.append(hour);
		buf.append(':');
		if (min < 10)
			buf.append('0');
		buf.append(min);
		buf.append(':');
		if (sec < 10)
			buf.append('0');
		buf.append(sec);
		if (flag == 1) {
			buf.append(".");
			if (msec < 100)
				buf.append('0');
			if (msec < 10)
				buf.append('0');
			buf.append(msec);
		}

		datetime = buf.toString();

		cal = null;
		buf = null;

		return datetime;
	}

	/**
	 * Left-pads with '0' up to size, so (5, "42") gives "00042". A string already at or beyond
	 * size comes back unchanged; null throws.
	 */
	public static String appendZero(int size, String strNumber) {
		while (strNumber.length() < size) {
			strNumber = "0" + strNumber;
		}
		return strNumber;
	}

	/**
	 * Returns yyyyMMdd with month and day padded to two digits, or "" on failure.
	 */
	public static String getCurrentDate() {
		String today = "";
		try {
			GregorianCalendar now = new GregorianCalendar();
			String month = now.get(Calendar.MONTH) + 1 < 10 ? "0"
					+ new Integer(now.get(Calendar.MONTH) + 1).toString()
					: new Integer(now.get(Calendar.MONTH) + 1).toString();
			String date = now.get(Calendar.DATE) < 10 ? "0"
					+ new Integer(now.get(Calendar.DATE)).toString() : new Integer(
					now.get(Calendar.DATE)).toString();
			today = new Integer(now.get(Calendar.YEAR)).toString() + month
					+ date;
		} catch (Exception e) {
			mLogger.error(dumpStackTrace(e));
		}
		return today;
	}

	/**
	 * 日期相加<br>
	 * caldate(日期字串（yyyymmdd/yyymmdd/yyyymmddhhmiss），加或減得天數)
	 **/
	public static String caldate(String d1, String d2) {
		String rs = "";
		String year = "", mon = "", day = "";
		d1 = d1 == null ? "" : d1;
		d2 = d2 == null ? "" : d2;
		try {
			if (d1.length() == 10) { // yyyy-mm-dd to yyyymmdd
				rs = d1.substring(0, 4) + d1.substring(5, 7)
						+ d1.substring(8, 10);
			} else if (d1.length() == 9) { // yyy-mm-dd to yyyymmdd
				rs = (Integer.parseInt(d1.substring(0, 3)) + 1911)
						+ d1.substring(4, 6) + d1.substring(7, 9);
			} else if (d1.length() == 8) {
				rs = d1;
			} else if (d1.length() == 7) {
				rs = (Integer.parseInt(d1.substring(0, 3)) + 1911)
						+ d1.substring(3, 5) + d1.substring(5, 7);
			} else if (d1.length() == 14) {
				rs = d1.substring(0, 8);
			}

			int yr = 0, mn = 0, dt = 0;
			try {
				yr = Integer.parseInt(rs.substring(0, 4));
			} catch (Exception ey) {
				mLogger.error(dumpStackTrace(ey));
			}
			try {
				// GregorianCalendar months are 0-based, hence the -1 here and the +1 below. The
				// calendar is lenient, so adding days rolls over month and year ends.
				mn = Integer.parseInt(rs.substring(4, 6)) - 1;
			} catch (Exception ey) {
				mLogger.error(dumpStackTrace(ey));
			}
			try {
				dt = Integer.parseInt(rs.substring(6, 8));

			} catch (Exception ey) {
				mLogger.error(dumpStackTrace(ey));
			}
			Calendar c = new GregorianCalendar(yr, mn, dt);

			// A non-numeric d2, including a null d2 turned into "", throws here. The method then
			// returns rs still in the 8-digit yyyymmdd form built above.
			c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(d2));
			yr = c.get(Calendar.YEAR);
			mn = c.get(Calendar.MONTH) + 1;
			dt = c.get(Calendar.DAY_OF_MONTH);
			year = (c.get(Calendar.YEAR) - 1911) + "";
			if (year.length() == 2)
				year = "0" + year;
			mon = (mn) + "";
			if (mon.length() == 1)
				mon = "0" + mon;
			day = (dt) + "";
			if (day.length() == 1)
				day = "0" + day;
			rs = year + mon + day;

		} catch (Exception exe01) {
			mLogger.error(dumpStackTrace(exe01));
		}
		return rs;
	}

	/**
	 * * 產生唯一鍵值(GenerateUniqueKey)，使用JAVA UUID
	 */
	public static String genUUID() {
		// A random UUID in its 36-char hyphenated form.
		return UUID.randomUUID() + "";
	}

	/*************************** JAXB *************************/

	/**
	 * Using JAXB 將Loginfo物件轉XML <br>
	 * 
	 * @see convertLoginfotoXML_JAXB(Loginfo loginfo, int flag)
	 * @param Loginfo
	 *            loginfo Loginfo entity
	 * @return String 回傳 LoginfoXml
	 */
	public static String convertLoginfotoXML_JAXB(Loginfo loginfo) {
		return convertLoginfotoXML_JAXB(loginfo, 2);
	}

	/**
	 * Using JAXB 將Loginfo物件轉XML <br>
	 * 
	 * @param Loginfo
	 *            loginfo Loginfo entity
	 * @param int
	 *            flag (僅在第一次建立Marshaller時生效)<br>
	 *            flag=0 設定 noNamespaceSchemaLocation<br>
	 *            flag=1 以 JAXB fragment 方式輸出<br>
	 *            其他值 使用預設設定
	 * @return String 回傳 LoginfoXml
	 */
	public static String convertLoginfotoXML_JAXB(Loginfo loginfo, int flag) {
		String xmlstr = "";
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		try {
			if (jaxbContext == null) {
				synchronized (LogUtil.class) {
					if (jaxbContext == null) {
						jaxbContext = JAXBContext.newInstance(Loginfo.class);
					}
				}
			}

			jaxbContext = JAXBContext.newInstance(Loginfo.class);
			// A Marshaller is not thread-safe, so each call builds its own with this call's flag.
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			switch (flag) {
			case 0:
				jaxbMarshaller.setProperty(
						Marshaller.JAXB_NO_NAMESPACE_SCHEMA_LOCATION,
						xsdfile);
				break;
			case 1:
				jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT,
						Boolean.TRUE);
				break;
			}

			jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");

			jaxbMarshaller.marshal(loginfo, content);

			Writer writer = new StringWriter();
			jaxbMarshaller.marshal(loginfo, writer);
			xmlstr = writer.toString();
		} catch (JAXBException e) {
			mLogger.error(dumpStackTrace(e));
		}
		return xmlstr;
	}

	/**
	 * Using JAXB 將XML 轉Loginfo物件<br>
	 * 
	 * @param String
	 *            xmlstr LoginfoXml
	 * @return Loginfo 回傳 Loginfo entity
	 */
	public static Loginfo convertXMLtoLoginfo_JAXB(String xmlString) {
		Object o = null;
		Loginfo rt = null;
		JAXBContext jc = null;
		Unmarshaller u = null;
		try {
			jc = JAXBContext.newInstance(Loginfo.class);
			u = jc.createUnmarshaller();
			StringBuffer xmlStr = new StringBuffer(xmlString);
			// parse without DTDs or external entities
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			XMLStreamReader xsr = xif.createXMLStreamReader(new StringReader(xmlStr
					.toString()));
			o = u.unmarshal(xsr);
			xmlStr = null;

		} catch (JAXBException e) {
			mLogger.error(dumpStackTrace(e));
		} catch (XMLStreamException e) {
			mLogger.error(dumpStackTrace(e));
		}
		if (o instanceof Loginfo) {
			rt = (Loginfo) o;
		}
		jc = null;
		u = null;
		return rt;
	}

	/**
	 * A null xmlstr returns false without validating. Invalid XML is logged and rethrown, so true
	 * is the only other outcome. The schema is loaded from the classpath once, and the validator
	 * is then reused by every later call, one call at a time, as a Validator is not thread-safe.
	 */
	public static boolean validXML(String xmlstr) throws Exception {
		boolean rt = false;
		try {
			if (xmlstr != null) synchronized (LogUtil.class) {
				long st = System.currentTimeMillis();
				if (validator == null) {
					String schemaLanguage = XMLConstants.W3C_XML_SCHEMA_NS_URI;
					SchemaFactory schemaFactory = SchemaFactory
							.newInstance(schemaLanguage);
					Source schemaFile = new StreamSource(
							LogUtil.class
									.getResourceAsStream(xsdfile));
					Schema schema = schemaFactory.newSchema(schemaFile);
					validator = schema.newValidator();
					// no external DTDs or schemas referenced by the validated document
					validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
					validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");

				}

				Source source = new SAXSource(new InputSource(
						new StringReader(xmlstr)));
				validator.validate(source);
				long et = System.currentTimeMillis();
				mLogger.debug("--> transferAuditLog transfer xml spent="
						+ ((et - st) / 1000f) + "  secs");
				source = null;
				rt = true;
			}
		} catch (Exception e) {
			mLogger.error(dumpStackTrace(e));
			throw e;
		}
		return rt;
	}

	/**
	 * 隨機取數值 (rndnum)
	 */
	public static int rndnum(int inp, int minv, int maxv) {
		Random rnd = new Random();
		int rt = 0;
		do {
			rt = rnd.nextInt(inp);
		} while (rt < minv || rt > maxv);
		return rt;
	}

	/**
	 * convertObjecttoJSON 將物件Object轉為 JSON(org.json)<br>
	 * 注意: 傳入參數物件不可為String型態
	 * 
	 * @param Object
	 *            obj
	 * @return String rt
	 */
	public static String convertObjecttoJSON(Object obj) {
		String rt = null;
		if (obj != null) {
			if (obj instanceof JSONObject) {
				rt = ((JSONObject) obj).toString();
			} else {
				JSONObject jsonObject = new JSONObject(obj);
				rt = jsonObject.toString();
			}
		}
		return rt;
	}

	/**
	 * orgconvertObjecttoJSON_GSon 將物件Object轉為 JSON(Google Gson)<br>
	 * 注意: 傳入參數物件不可為String型態
	 * 
	 * @param Object
	 *            obj
	 * @return String rt
	 */
	public static String orgconvertObjecttoJSON_GSon(Object obj) {
		String rt = null;
		if (obj != null) {
			Gson gson = null;
			try {
				gson = new GsonBuilder().disableInnerClassSerialization().
						excludeFieldsWithModifiers(Modifier.FINAL,
								Modifier.TRANSIENT, Modifier.STATIC)
						.create();
				rt = gson.toJson(obj);
			} catch (Exception e1) {
				mLogger.error(dumpStackTrace(e1));
				e1.printStackTrace();
				rt = "";
			}
			gson = null;
		}
		return rt;
	}

	/**
	 * convertObjecttoJSON_GSon 將物件Object轉為 JSON(透過 convertObjecttoJSON_Jackson)<br>
	 * 注意: 傳入參數物件不可為String型態
	 * 
	 * @param Object
	 *            obj
	 * @return String rt
	 */
	public static String convertObjecttoJSON_GSon(Object obj) {
		String rt = null;
		if (obj != null) {
			rt = convertObjecttoJSON_Jackson(obj);
		}
		return rt;
	}

	/**
	 * convertObjecttoJSON_Jackson 將物件Object轉為 JSON(Jackson)<br>
	 * 注意: 傳入參數物件不可為String型態
	 * 
	 * @param Object
	 *            obj
	 * @return String rt
	 */
	public static String convertObjecttoJSON_Jackson(Object obj) {
		String rt = null;
		String outstr = "";
		Gson gson = null;
		if (obj != null) {
			ObjectMapper mapper = new ObjectMapper();
			try {
				// Without this, a bean with no serializable properties makes Jackson throw instead
				// of writing {}.
				mapper.configure(
						SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
				/*
				 * 設定Enum using toString() function
				 */
				mapper.configure(
					    SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true);
				// Each setSerializationInclusion call replaces the one before it, so after the last one
				// only NON_NULL is in force.
				mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
				mapper.setSerializationInclusion(JsonInclude.Include.NON_DEFAULT);
				mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
				mapper.disable(MapperFeature.USE_GETTERS_AS_SETTERS);
				mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
				rt = mapper.writeValueAsString(obj);
				if (rt != null && rt.indexOf(APLOG_XMLVERSION) > -1) {
					gson = new GsonBuilder().disableInnerClassSerialization().
							excludeFieldsWithModifiers(Modifier.FINAL,
									Modifier.TRANSIENT, Modifier.STATIC)
							.create();
					// A Loginfo's Jackson text (it carries the version) is read back into a
					// Loginfo with Gson and written out again by orgconvertObjecttoJSON_GSon.
					// Any other object keeps the Jackson text.
					Loginfo loginfo = gson.fromJson(rt,
							com.peltarel.generic.logger.logobj.Loginfo.class);
					outstr = orgconvertObjecttoJSON_GSon(loginfo);
					rt = outstr;
				}
				outstr = null;
				gson = null;
			} catch (Exception e1) {
				try {
					// 如果Jackson轉換失敗, 改用 Gson轉換
					gson = new GsonBuilder().disableInnerClassSerialization().
							excludeFieldsWithModifiers(Modifier.FINAL,
									Modifier.TRANSIENT, Modifier.STATIC)
							.create();
					rt = gson.toJson(obj);
				} catch (Exception e2) {
					mLogger.error(dumpStackTrace(e2));
					e2.printStackTrace();
					rt = "";
				}
				gson = null;
			} finally {
				gson = null;
			}
			mapper = null;
		}
		return rt;
	}

	// -----------------------------------------
	// MD5 / hex functions
	// -----------------------------------------

	public static String genMD5(String tmpStr) {
		String rs = null;
		byte[] bytes = null;
		bytes = md5(tmpStr.getBytes());
		rs = byte2hex(bytes);

		return rs;
	}

	private static byte[] md5(byte[] input) {
		byte[] digest = null;
		try {
			MessageDigest alg = MessageDigest.getInstance("MD5");
			if (debug)
				mLogger.debug("摘要前的二進位字串:" + byte2hex(input));

			if (debug)
				mLogger.debug("摘要前的字串:" + new String(input));

			alg.update(input);
			digest = alg.digest();

			if (debug)
				mLogger.debug("摘要後的二進位字串:" + byte2hex(digest));

		} catch (NoSuchAlgorithmException e) {
			mLogger.error(dumpStackTrace(e));
		}
		return digest;
	}

	/**
	 * Takes two hex chars per byte, so "0AFF" gives {10, -1}. A trailing odd char is ignored.
	 */
	private static byte[] hex2byte(String inp) {
		byte[] rs = new byte[inp.length() / 2];
		for (int I = 0; I < inp.length() / 2; I++) {
			String tmp = inp.substring(I * 2, I * 2 + 2);
			rs[I] = (byte) Integer.decode("0x" + tmp).intValue();
		}
		return rs;
	}

	/**
	 * "& 0xff" turns a signed byte into 0..255, so -10 becomes 246 and prints "F6"; single digits
	 * get a leading zero.
	 */
	private static String byte2hex(byte[] b) {
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			stmp = Integer.toHexString(b[n] & 0xff);
			if (stmp.length() == 1) {
				hs = hs + "0" + stmp;
			} else {
				hs = hs + stmp;
			}
			if (n < b.length - 1) {
				hs = hs + "";
			}
		}
		return hs.toUpperCase();
	}

	private static byte[] getKey() {
		byte[] rs = null;
		try {
			KeyGenerator keygen = KeyGenerator.getInstance(Algorithm);
			SecretKey deskey = keygen.generateKey();
			if (debug)
				System.out.println("key:" + byte2hex(deskey.getEncoded()));
			rs = deskey.getEncoded();
		} catch (Exception e) {
			mLogger.error(dumpStackTrace(e));
		}
		return rs;
	}

	/**
	 * Each byte becomes two uppercase hex digits and a space, wrapped in "**": "A" in ASCII gives
	 * "**41 **". A null or empty encoding uses the platform default, and an unsupported one
	 * returns "".
	 */
	public static String showhex(String inp, String encoding) {
		String rs = "";
		byte[] bi = null;
		encoding = encoding == null ? "" : encoding;
		try {
			if (encoding.length() > 0) {
				bi = inp.getBytes(encoding);
			} else {
				bi = inp.getBytes();
			}
			StringBuffer hexstr = new StringBuffer();
			for (int i = 0; i < bi.length; i++) {
				int junk = bi[i];
				if (junk < 0)
					junk += 256;
				String bytestr = Integer.toHexString(junk);
				if (bytestr.length() != 2)
					bytestr = "0" + bytestr;
				hexstr.append(bytestr.toUpperCase() + " ");
			}
			rs = "**" + hexstr.toString() + "**";
		} catch (UnsupportedEncodingException e) {
			mLogger.error(dumpStackTrace(e));
		}
		return rs;
	}

	/**
	 * Input of exactly 19 chars is parsed as yyyy-MM-dd HH:mm:ss, and longer input with .SSS.
	 * Shorter or null input is returned unchanged. Type 1 gives epoch milliseconds, type 2 the EVT
	 * pattern, where "~24~" is literal text and Z is a zone offset such as +0800. Other types and
	 * parse errors give "".
	 */
	private static String convertDateTimeFormat(String inp, int type) {
		String rt = "";
		try {
			// 2012-08-28 01:58:30.885
			if (inp != null && inp.length() >= 19) {
				String LTS_DATE_PATTERN = "";
				if (inp != null && inp.length() > 19) {
					LTS_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
				} else {
					LTS_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
				}
				SimpleDateFormat df = new SimpleDateFormat(LTS_DATE_PATTERN);
				Calendar c = Calendar.getInstance();
				c.setTime(df.parse(inp));
				Date date = c.getTime();

				Locale paramLocale = new Locale("en", "US");

				String EVT_DATE_PATTERN = "MM-dd-yyyy~HH:mm:ss~24~Z";
				SimpleDateFormat evt_dateFormat = new SimpleDateFormat(
						EVT_DATE_PATTERN, paramLocale);
				switch (type) {
				case 1:
					rt = date.getTime() + "";
					break;
				case 2:
					rt = evt_dateFormat.format(date);
					break;
				}
			} else {
				rt = inp;
			}
		} catch (ParseException e) {
			mLogger.error(dumpStackTrace(e));
		}
		return rt;
	}

	/**
	 * dumpStackTrace StackTraceElement[]<br>
	 * 傳入StackTraceElement[]
	 * 
	 * @param StackTraceElement[]
	 *            sts
	 * @return String
	 */
	public static String dumpStackTrace(StackTraceElement[] sts) {
		return dumpStackTrace(sts, -1);
	}

	/**
	 * dumpStackTrace StackTraceElement[]<br>
	 * 傳入StackTraceElement[]
	 * 
	 * @param StackTraceElement[]
	 *            sts
	 * @param int
	 *            length (指定要回傳的行數), 預設傳-1 代表不指定取多少行
	 * @return String
	 */
	public static String dumpStackTrace(StackTraceElement[] sts, int length) {
		return dumpStackTrace(sts, "\r\n", length);
	}

	/**
	 * dumpStackTrace StackTraceElement[]<br>
	 * 傳入StackTraceElement[]
	 * 
	 * @param StackTraceElement[]
	 *            sts
	 * @param String
	 *            delims
	 * @param int
	 *            length (指定要回傳的行數)
	 * @return String
	 */
	public static String dumpStackTrace(StackTraceElement[] sts, String delims,
			int length) {
		String rt = null;
		StringBuffer sb = new StringBuffer("");
		StackTraceInfo stackinfo = new StackTraceInfo();
		sb.append("Invoked:" + stackinfo.getInvokingClassName() + "."
				+ stackinfo.getInvokingMethodName() + delims);
		int len = 60;
		if (length > 0 && length < len) {
			len = length;
		}
		if (sts.length < len) {
			len = sts.length - 1;
		}
		if (length == -1 && sts.length > -1) {
			len = sts.length - 1;
		}
		for (int i = 0; i < len; i++) {
			sb.append(sts[i]);
			sb.append(delims);
		}
		stackinfo = null;
		rt = sb.toString();
		return rt;
	}

	/**
	 * dumpStackTrace Exception<br>
	 * 傳入Exception
	 * 
	 * @param Exception
	 *            e
	 * @return String
	 */
	public static String dumpStackTrace(Exception e) {
		return dumpStackTrace(e, " \n ", -1);
	}

	/**
	 * dumpStackTrace Exception<br>
	 * 傳入Exception
	 * 
	 * @param Exception
	 *            e
	 * @param int
	 *            length (指定要回傳的行數), 預設傳-1 代表不指定取多少行
	 * @return String
	 */
	public static String dumpStackTrace(Exception e, int length) {
		return dumpStackTrace(e, " \n ", length);
	}

	/**
	 * dumpStackTrace(Exception)<br>
	 * 
	 * @param Exception
	 *            e
	 * @param String
	 *            delims
	 * @param int
	 *            length (指定要回傳的行數), 預設傳-1 代表不指定取多少行
	 * @return String
	 */
	public static String dumpStackTrace(Exception e, String delims, int length) {
		String rt = null;
		StringBuffer sb = new StringBuffer("");
		sb.append(e.getMessage());
		sb.append(delims);
		StackTraceElement[] sts = e.getStackTrace();
		int len = 60;
		if (length > 0 && length < len) {
			len = length;
		}
		if (sts.length < len) {
			len = sts.length - 1;
		}
		if (length == -1 && sts.length > -1) {
			len = sts.length - 1;
		}
		for (int i = 0; i < len; i++) {
			sb.append(sts[i]);
			sb.append(delims);
		}
		rt = sb.toString();

		return rt;
	}

	/**
	 * dumpStackTrace Throwable<br>
	 * 輸入Throwable的物件
	 * 
	 * @param Throwable
	 *            e
	 * @return String
	 */
	public static String dumpStackTrace(Throwable e) {
		return dumpStackTrace(e, " \n ", -1);
	}

	/**
	 * dumpStackTrace Throwable<br>
	 * 輸入Throwable的物件
	 * 
	 * @param Throwable
	 *            e
	 * @param int
	 *            length (指定要回傳的行數), 預設傳-1 代表不指定取多少行
	 * @return String
	 */
	public static String dumpStackTrace(Throwable e, int length) {
		return dumpStackTrace(e, " \n ", length);
	}

	/**
	 * dumpStackTrace(Throwable)<br>
	 * 
	 * @param Throwable
	 *            e
	 * @param String
	 *            delims
	 * @param int
	 *            length (指定要回傳的行數), 預設傳-1 代表不指定取多少行
	 * @return String
	 */
	public static String dumpStackTrace(Throwable e, String delims, int length) {
		String rt = null;
		StringBuffer sb = new StringBuffer("");
		sb.append(e.getMessage());
		sb.append(delims);
		StackTraceElement[] sts = e.getStackTrace();
		int len = 0;
		if (length > 0 && length < sts.length) {
			len = length;
		}
		if (length == -1 && sts.length > -1) {
			len = sts.length - 1;
		}
		if (sts.length < len) {
			len = sts.length - 1;
		}
		if (len == 0 && sts.length > 0) {
			len = sts.length;
		}
		for (int i = 0; i < len; i++) {
			sb.append(sts[i]);
			sb.append(delims);
		}
		if (len < sts.length) {
			sb.append(" ...");
			sb.append(delims);
		}
		rt = sb.toString();

		return rt;
	}

	/**
	 * getLoginfostid <br>
	 * 從thread會帶進來的登入資訊中, 取出 loginfo 物件的 stid <br>
	 * 
	 * @return rt 字串型態
	 * @see getLoginfothid()
	 */
	public static String getLoginfostid() {
		String rt = "";
		Loginfo loginfo = null;
		loginfo = FETThreadLocal.getLoginfo();
		if (loginfo != null) {
			rt = loginfo.getStid();
		}
		return rt;
	}

	/**
	 * getLoginfothid <br>
	 * 從thread會帶進來的登入資訊中, 取出loginfo 物件的 thid <br>
	 * 
	 * @return rt 字串型態
	 * @see getLoginfostid()
	 */
	public static String getLoginfothid() {
		String rt = "";
		Loginfo loginfo = null;
		loginfo = FETThreadLocal.getLoginfo();
		if (loginfo != null) {
			rt = loginfo.getThid();
		}
		return rt;
	}

	/**
	 * regexpparsestr(String,String,int)<br>
	 * 透過Regular Expressions parse String, 若有parse到取指定group, <br>
	 * <br>
	 * 
	 * @param String
	 *            inp (要parse的字串)
	 * @param String
	 *            regexp (Regular Expressions 方式的字串)
	 * @param int
	 *            pos (取群組的編號) 編號從 1 開始算作第1組(最左邊), 0 代表取整個完整字串
	 * @return String
	 * @see regexpparsestr(String,String,int,int)
	 */
	public static String regexpparsestr(String inp, String regexp, int pos) {
		return regexpparsestr(inp, regexp, pos, Pattern.CASE_INSENSITIVE);
	}

	/**
	 * regexpparsestr(String,String,int,int)<br>
	 * 透過Regular Expressions parse String, 若有parse到取指定group, <br>
	 * <br>
	 * 
	 * @param String
	 *            inp (要parse的字串)
	 * @param String
	 *            regexp (Regular Expressions 方式的字串)
	 * @param int
	 *            pos (取群組的編號)<br>
	 *            編號從 1 開始算作第1組(最左邊)<br>
	 *            0 代表取整個完整字串
	 * @param int
	 *            patterntype (Regular Expressions PATTERN type)<br>
	 *            例如: Pattern.CASE_INSENSITIVE...
	 * @return String
	 * @see regexpparsestr(String,String,int)
	 */
	public static String regexpparsestr(String inp, String regexp, int pos,
			int patterntype) {

		String rt = null;
		Pattern pattern = Pattern.compile(regexp, patterntype);
		Matcher matcher = pattern.matcher(inp);
		if (matcher.find()) {
			try {
				rt = matcher.group(pos);
			} catch (Exception e) {
				mLogger.error(dumpStackTrace(e));
			}
		}
		if (rt == null) {
			rt = "";
		}
		return rt;
	}
}
