/*
 * Masks personal data by type: masking picks a rule for each MaskType, and each private rule works
 * out a start index and run length that it passes to MaskerUtil.masking. Null or empty values skip
 * masking and yield null. A rule whose start or length comes out negative makes MaskerUtil throw
 * IllegalArgumentException.
 */
package com.peltarel.generic.util.masker;

import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.LoggerFactory;

import org.apache.commons.lang3.StringUtils;

public class PDPMaskerUtil {

	private static final ILogger LOGGER = LoggerFactory.getLogger(PDPMaskerUtil.class);
	
	public static final String DEFAULT_SYMBOL = MaskerConstants.DEFAULT_SYMBOL;
	
	public String masking(MaskType type, String value) {
		return masking(type, value, DEFAULT_SYMBOL);
	}

	public String masking(MaskType type, String value, String symbol) {
		final boolean isDebug = LOGGER.isDebugEnabled();
		
		if (isDebug) {
			LOGGER.debug("MaskType:" + type);
			// passwords are never written to the log in clear text
			LOGGER.debug("value:" + (type == MaskType.PWD ? "[PROTECTED]" : value));
		}
		
		String masked_value = null;
		// Only null and empty are screened here; a whitespace-only value still reaches MaskerUtil,
		// which rejects it with IllegalArgumentException.
		if (StringUtils.isNotEmpty(value)) {
			switch (type) {
				case ADDR:
	 				masked_value = maskAddr(value, symbol);
					break;
				case BIRTHDAY:
					masked_value = maskBirthday(value, symbol);				
					break;
				case CAREER:
					masked_value = maskCareer(value, symbol);
					break;
				case CAREER_TITLE:
					masked_value = maskCareerTitle(value, symbol);
					break;
				case DEBIT_AC_NO:
					masked_value = maskDebitAcNo(value, symbol);
					break;
				case EMAIL:
					masked_value = maskEmail(value, symbol);
					break;
				case LOCAL_CALL:
					masked_value = maskLocalCall(value, symbol);
					break;
				case MSISDN:
					masked_value = maskMSISDN(value, symbol);
					break;
				case NAME:
					masked_value = maskName(value, symbol);
					break;
				case COMPANY_NAME:
					masked_value = maskName(value, symbol);
					break;
				case ROCID:
					masked_value = maskROCID(value, symbol);
					break;
                case PWD:
                    masked_value = maskPWD(value, symbol);
                    break;
				default:
					break;
			}
		} else {
			LOGGER.debug("input value is empty!");
		}

		LOGGER.debug("Return Masked Value:" + masked_value);

		return masked_value;
	}
	
    //密碼
    private static String maskPWD(String value, String symbol) {
        // Passwords, like careers and career titles, are covered entirely by a run as long as the
        // value, starting at 0.
        return MaskerUtil.masking(value, 0, value.length(), symbol);
    }
	
	//扣款帳號（格式：12345-12345-12345678）
	private static String maskDebitAcNo(String value, String symbol){
		// Masks the last five characters across dash-separated segments: walking from the end,
		// hiddenNum_ is the running length, pre_hiddenNum the length already passed and
		// mark_hiddenNum how many of the five are left for this segment.
		String retDebit = "";
		String[] split_str = value.split("-");
		int hiddenNum = 0;
		int hiddenNum_ = 0;
		String str = "";
		String r = "";
		int s_index=0;
		int hiddenLength=0;
		int pre_hiddenNum =0;
		int mark_hiddenNum =0;
		int s_index2 = 0; 
		String[] newDebit = new String[split_str.length];
		// walk the segments from the end, masking the last five characters overall
		for(int i=split_str.length;i>=1;i--){
			hiddenNum = split_str[i-1].length();
			str = split_str[i-1];
			hiddenNum_ +=hiddenNum;
			pre_hiddenNum = hiddenNum_ - hiddenNum;
			mark_hiddenNum = 5 - pre_hiddenNum;
			if(hiddenNum_ <= 5){
				hiddenLength = str.length();
				r = MaskerUtil.masking(str, s_index, hiddenLength, symbol);
			}else if(hiddenNum_ > 5 && pre_hiddenNum <= 5){
				if (str.length() > mark_hiddenNum){
					s_index2 = hiddenNum - mark_hiddenNum;
					r = MaskerUtil.masking(str, s_index2, mark_hiddenNum, symbol);					
				}else{
					r = MaskerUtil.masking(str, s_index, hiddenLength, symbol);
				}		
			}else{
				r = str;
			}
			newDebit[i-1] = r;
		}
		for(int a=0;a<newDebit.length;a++){
			if(StringUtils.isEmpty(retDebit)){
				retDebit = newDebit[a];
			}else{
				retDebit = retDebit +"-" +newDebit[a];
			}
		}
		return retDebit;
	}
	
	//職業別
	private static String maskCareer(String value, String symbol) {
		return MaskerUtil.masking(value,0,value.length(), symbol);
	}
	
	//職業別名稱
	private static String maskCareerTitle(String value, String symbol) {
		return MaskerUtil.masking(value,0,value.length(), symbol);
	}
	
	//市話
	private static String maskLocalCall(String value, String symbol) {
		// Hides three of the last four characters and keeps the final one: "0223456789" gives
		// s_index 6 and "022345***9". Under four characters the start is negative and masking
		// throws.
		int s_index = value.length() - 4;
		int hiddenLength = 3;
		return MaskerUtil.masking(value, s_index, hiddenLength, symbol);
	}
	
	//電子郵件
	private static String maskEmail(String value, String symbol) {
		int s_index = 2;
		final int e_index = value.indexOf(MaskerConstants.SYMBOL_AT);
		int hiddenLength = e_index - s_index;

		return MaskerUtil.masking(value, s_index, hiddenLength, symbol);
	}
	
		
	//生日-民國年或西元年
	private static String maskBirthday(String value, String symbol) {
		int s_index = 0;
		int e_index = 0;
		int hiddenLength  = 0;

		// Marker form: masks the day, between the month and day markers.
		if (value.indexOf(MaskerConstants.BIRTHDAY_T) >= 0) {
			// Starts one character past where the month marker begins and stops at the day marker.
			s_index = value
					.indexOf(MaskerConstants.BIRTHDAY_MONTH) + 1;
			e_index = value
					.indexOf(MaskerConstants.BIRTHDAY_DAY);
			hiddenLength = e_index - s_index;

		} else if (value.indexOf(MaskerConstants.SYMBOL_SLASH) >= 0) { 
			s_index = value.lastIndexOf(MaskerConstants.SYMBOL_SLASH) + 1;
			e_index = value.length();
			hiddenLength = e_index - s_index;
		}else{
			// With no marker and no slash, the last two characters are masked: "19900517" becomes
			// "199005**".
			s_index = value.length() - 2;
			e_index = value.length();
			hiddenLength = e_index - s_index;
		}

		return MaskerUtil.masking(value, s_index, hiddenLength, symbol);
	}


	//行動電話
	private static String maskMSISDN(String value, String symbol) {
		// Keeps four characters and hides the next three: "0912345678" gives "0912***678". Values
		// of four characters or fewer come back unchanged.
		int s_index = 4;
		int hiddenLength = 3;
		return MaskerUtil.masking(value, s_index, hiddenLength, symbol);
	}

	//通訊地址
	private static String maskAddr(String value, String symbol) {
		int s_index = 0;
		// A marker counts only past index 0, and the first match among road, street and boulevard
		// wins. The mask runs from the marker to the end, marker included. When none matches,
		// s_index stays 0 and the whole address is masked.
		if(value.indexOf(MaskerConstants.ADDR_ROAD) > 0){
			s_index = value.indexOf(MaskerConstants.ADDR_ROAD);
		} else if (value.indexOf(MaskerConstants.ADDR_STREET) > 0){
			s_index = value.indexOf(MaskerConstants.ADDR_STREET);
		} else if (value.indexOf(MaskerConstants.ADDR_BOULEVARD) > 0){
			s_index = value.indexOf(MaskerConstants.ADDR_BOULEVARD);
		}
		int hiddenlength = value.length() - s_index;
		return MaskerUtil.masking(value, s_index, hiddenlength, symbol);
	}

	//ROC ID
	private static String maskROCID(String value, String symbol) {
		// Masks the last five characters: "A123456789" becomes "A1234*****". Under five characters
		// the start is negative and masking throws.
		int s_index = value.length() - 5;
		return MaskerUtil.masking(value, s_index, 5, symbol);
	}
	
	//名字
	private static String maskName(String value, String symbol) {
		// Masks only the second character; a one-character name comes back unchanged.
		return MaskerUtil.masking(value,1,1, symbol);
	}

}
