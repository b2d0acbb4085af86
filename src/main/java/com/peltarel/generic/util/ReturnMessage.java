package com.peltarel.generic.util;

import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.log4j.LoggerFactory;

import java.io.Serializable;

/**
 * 用以儲存RetCode, RetMesg, RetObject這三個variable的value，
 * 也提供對這三個variable的讀取與儲存的方法。
 *
 */
public class ReturnMessage<T> implements Serializable {

		private static final long serialVersionUID = 1L;

		public static final boolean SUCCESS = true;

		public static final boolean FAILURE = false;
	
    /**
     * A new instance reports success until setFailure is called.
     */
    private boolean m_bSuccess = SUCCESS;
    
    private String m_sRetCode = null;
    /**
     * Each flag records whether its setter was called, even with null, so a field set to null is
     * distinct from one never set.
     */
    private boolean m_bIsRetCodeSet = false;
    
    private String m_sRetMesg = null;
    private boolean m_bIsRetMesgSet = false;

    private T m_oRetObject = null;
    private boolean m_bIsRetObjectSet = false;

    private Exception e = null;

	/**
	 * getClass() is the runtime class, so subclasses log under their own name.
	 */
	protected ILogger log = LoggerFactory.getLogger(getClass());


    /**
     * 無參數建構子
     */
    public ReturnMessage() {
    }

    /**
     * 建構子
     * @param isSuccess boolean
     * @param retCode String
     * @param retMesg String
     * @param retObject Object
     */
    public ReturnMessage(boolean isSuccess,String retCode, String retMesg, T retObject) {
        // Going through the setters marks all three fields as set, even when the arguments are
        // null.
        m_bSuccess = isSuccess;
        setRetCode(retCode);
        setRetMesg(retMesg);
        setRetObject(retObject);
    }

    /**
     * 重設成功狀態及RetCode, RetMesg, RetObject至初始狀態，
     * 以便重複使用這個ReturnMessage。<br>
     */
    public void reset () {
        // reset m_bSuccess
        m_bSuccess = SUCCESS;
    	
        // reset RetCode
        m_sRetCode = null;
        m_bIsRetCodeSet = false;

        // reset RetMesg
        m_sRetMesg = null;
        m_bIsRetMesgSet = false;

        // reset RetObject
        m_oRetObject = null;
        // The exception from setFailure is kept. Only the success flag and the three fields with
        // their flags return to the start state.
        m_bIsRetObjectSet = false;
    }


    /**
     * 取得RetCode欄位
     * @return String
     */
    public String getRetCode () {
        return m_sRetCode;
    }


    /**
     * 設定RetCode欄位
     * @param retCode String
     * @return String
     */
    public String setRetCode (String retCode) {
        String sOld;

        if (log.isDebugEnabled()) {
        	log.debug("IsRetCodeSet=" + m_bIsRetCodeSet + (m_bIsRetCodeSet ? "\nOld RetCode is " + m_sRetCode + "\nNew RetCode is " + retCode : ""));
        }

        // Returns the value being replaced, which is null if none was set before.
        sOld = m_sRetCode;
        m_sRetCode = retCode;
        m_bIsRetCodeSet = true;

        return sOld;
    }


    /**
     * 檢查RetCode是否被設定
     * @return boolean
     */
    public boolean isRetCodeSet () {
        return m_bIsRetCodeSet;
    }


    /**
     * 取得RetMesg欄位
     * @return String
     */
    public String getRetMesg () {
        return m_sRetMesg;
    }


    /**
     * 設定RetMesg欄位
     * @param retMesg String
     * @return String
     */
    public String setRetMesg (String retMesg) {
        String sOld;

        if (log.isDebugEnabled()) {
        	log.debug("IsRetMesgSet=" + m_bIsRetMesgSet + (m_bIsRetMesgSet ? "\nOld RetMesg is " + m_sRetMesg + "\nNew RetMesg is " + retMesg : ""));
        }

        sOld = m_sRetMesg;
        m_sRetMesg = retMesg;
        m_bIsRetMesgSet = true;

        return sOld;
    }


    /**
     * 檢查RetMesg是否被設定
     * @return boolean
     */
    public boolean isRetMesgSet () {
        return m_bIsRetMesgSet;
    }


    /**
     * 取得RetObject欄位
     * @return Object
     */
    public T getRetObject () {
        return m_oRetObject;
    }


    /**
     * 設定RetObject欄位
     * @param retObject Object
     * @return Object
     */
    public T setRetObject (T retObject) {
    	T oldObject;

        if (log.isDebugEnabled()) {
        	// Only class names of the objects are logged, never their contents.
        	log.debug("IsRetObjectSet=" + m_bIsRetObjectSet + (m_bIsRetObjectSet ? "\nOld Object is " + (m_oRetObject == null ? "null" : m_oRetObject.getClass().getName()) + "\nNew Object is " + (retObject == null ? "null" : retObject.getClass().getName()) : ""));
        }

        oldObject = m_oRetObject;
        m_oRetObject = retObject;
        m_bIsRetObjectSet = true;

        return oldObject;
    }


    /**
     * 檢查RetObject是否被設定
     * @return boolean
     */
    public boolean isRetObjectSet () {
        return m_bIsRetObjectSet;
    }

    /**
     * get if it is a success.
     * @return boolean
     */
    public boolean isSuccess () {
        return m_bSuccess ;
    }

    /**
     * set success.
     */
    public void setSuccess () {
        // Only the flag changes. Code, message and exception from an earlier failure stay.
        m_bSuccess = SUCCESS;
    }

    /**
     * set failure and RetCode
     * @param retCode String
     */
    public void setFailure (String retCode) {
    	// Each setFailure overload only overwrites the fields it takes. A message or exception set
    	// earlier stays.
    	setRetCode(retCode);
        m_bSuccess = FAILURE ;
     }

    /**
     * set failure and RetCode / RetMesg
     * @param retCode String
     * @param retMesg String
     */
    public void setFailure (String retCode, String retMesg) {
    	setRetCode(retCode);
    	setRetMesg(retMesg);
        m_bSuccess = FAILURE ;
    	}

    /**
     * set failure with RetCode / RetMesg / Exception
     * @param retCode String
     * @param retMesg String
     * @param exception Exception
     */
    public void setFailure (String retCode, String retMesg, Exception exception) {
    	setRetCode(retCode);
    	setRetMesg(retMesg);
    	setException(exception);
        m_bSuccess = FAILURE ;
    	}

    public Exception getException () {
        return e ;
    }

    public void setException (Exception exception) {
        e = exception ;
    }

}
