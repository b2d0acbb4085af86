package com.peltarel.generic.util.masker;

/***
 * PDP Mask Types
 */
public enum MaskType {
	/** Mask Name */
	NAME,
	
	/** Mask company Name */
	COMPANY_NAME,
	/** Mask ROCID  */
	ROCID,
	/** Mask ADDR **/
	ADDR,
	/** Mask MSISDN **/
	MSISDN,
	/** Mask BIRTHDAY **/
	BIRTHDAY,
	/** Mask EMAIL **/
	EMAIL,
	/** Mask LOCAL_CALL **/
	LOCAL_CALL,
	/** CAREER **/
	CAREER,
	/** CAREER_TITLE **/
	CAREER_TITLE,
	/** Mask Debit Account Number **/
	DEBIT_AC_NO,
    
    /**
     * Password values are masked in full and are logged only as [PROTECTED].
     */
    PWD
}
