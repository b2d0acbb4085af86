/*
 * Keeps per-thread logging context: one map held in a ThreadLocal stores a generated thread id, a
 * bp id, a user profile and a Loginfo tree, each under a key that ends with the current thread's
 * numeric id. Most setters follow one path: getLogobj fetches or creates the thread's Loginfo and
 * fills in every missing nested part, the setter changes a field, and setLogobj writes the object
 * back. getLoginfo only reads; it neither stores nor completes the object. removeThreadLocal drops
 * the calling thread's whole map, so later calls start over with new ids and a new Loginfo.
 */
package com.peltarel.generic.logger;

import com.peltarel.generic.env.ApEnv;
import com.peltarel.generic.logger.logobj.Analysisinfo;
import com.peltarel.generic.logger.logobj.Clientprinfo;
import com.peltarel.generic.logger.logobj.Debuginfo;
import com.peltarel.generic.logger.logobj.Errorinfo;
import com.peltarel.generic.logger.logobj.Lap;
import com.peltarel.generic.logger.logobj.Lcust;
import com.peltarel.generic.logger.logobj.Loginfo;
import com.peltarel.generic.logger.logobj.Lpr;
import com.peltarel.generic.logger.logobj.Lur;
import com.peltarel.generic.logger.logobj.Msg;
import com.peltarel.generic.logger.logobj.Requestinfo;
import com.peltarel.generic.logger.logobj.Serverapinfo;
import com.peltarel.generic.logger.logobj.Serverprinfo;
import com.peltarel.generic.logger.util.LogUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class FETThreadLocal {
	
	/**
	 * Holds one map per thread. removeThreadLocal clears the calling thread's map.
	 */
	private static ThreadLocal<Map<String, Object >> fetthreadlocal = new ThreadLocal<Map<String, Object >>();
	
	/**
	 * Creates the map on first access, so lookups never see a null map; an absent key yields null.
	 */
	private static Object getThreadLocal(Object key)
	{		
		if(fetthreadlocal.get() == null)
		{
			fetthreadlocal.set(new HashMap<String,Object>());
		}
		return fetthreadlocal.get().get(key);
	}
	
	private static void setThreadLocal(Object key, Object value)
	{
		if(fetthreadlocal.get() == null)
		{
			fetthreadlocal.set(new HashMap<String,Object>());
		}
		// Keys are stored in their string form; every caller already passes a String, so the
		// lookup in getThreadLocal uses the same key.
		fetthreadlocal.get().put(""+key, value);
		
	}
	
	/**
	 * Returns the thread's Loginfo after making sure each nested part it handles is present: Lur,
	 * Lcust, Lap with Serverapinfo, Lpr with server and client info, and Msg with analysis, debug,
	 * error and request info. The setters below depend on this and call getters such as getLcust
	 * and getMsg without null checks.
	 */
	private static Loginfo getLogobj()
	{
		Loginfo loginfo = new Loginfo();
		Lap lap = null;
		Lur lur = null;
		Lcust lcust = null;
		Lpr lpr = null;
		Serverprinfo serverprinfo = null;
		Clientprinfo clientprinfo = null;
		Msg msg = null;
		Serverapinfo serverapinfo = null;
		Analysisinfo analysisinfo = null;
		Debuginfo debuginfo = null;
		Requestinfo requestinfo = null;
		Errorinfo errorinfo = null;
		Object obj = null;		
		
		obj = getThreadLocal("_LOGOBJ"+Thread.currentThread().getId());
		
		// First use on this thread: a new Loginfo is stamped with the thread id, which may itself
		// generate and store a UUID, then stored and read back.
		if(obj == null)
		{
			loginfo.setThid(getCurrentThreadID());
			setThreadLocal("_LOGOBJ"+Thread.currentThread().getId(),loginfo);
			obj = getThreadLocal("_LOGOBJ"+Thread.currentThread().getId());
		}
		
		if(obj != null && obj instanceof Loginfo)
		{
			loginfo = (Loginfo) obj;
			
			lur = loginfo.getLur();
			if(lur == null)
			{
				lur = new Lur();
			}
			
			lcust = loginfo.getLcust();
			if(lcust == null)
			{
				lcust = new Lcust();
			}
			
			lap = loginfo.getLap();
			if(lap == null)
			{
				lap = new Lap();
			}
			
			serverapinfo = lap.getServerapinfo();
			if(serverapinfo == null)
			{
				serverapinfo = new Serverapinfo();
				// system id of the application
				if(ApEnv.get("sys.cd") != null)
				{
					serverapinfo.setSysid(ApEnv.get("sys.cd"));
					lap.setServerapinfo(serverapinfo);
				}
			}
			// Attached whether or not sys.cd is configured, so a Serverapinfo exists even without
			// a system id.
			lap.setServerapinfo(serverapinfo);
			
			lpr = loginfo.getLpr();
			if(lpr == null)
			{
				lpr = new Lpr();
			}
						
			serverprinfo = lpr.getServerprinfo();
			if(serverprinfo == null)
			{
				 // Free memory, IP and host are captured only when this part is created and are
				 // not refreshed by later calls.
				 serverprinfo = new Serverprinfo();
				 serverprinfo.setFreemem(new BigDecimal(LogUtil.getFreememory()));
				 serverprinfo.setServerip(LogUtil.getCurrentIP());
				 serverprinfo.setServernm(LogUtil.getCurrentHost());
			}
			
			clientprinfo  = lpr.getClientprinfo();
			if(clientprinfo == null)
			{
				clientprinfo = new Clientprinfo();
			}
			
			lpr.setServerprinfo(serverprinfo);
			lpr.setClientprinfo(clientprinfo);
			
			msg = loginfo.getMsg();
			if(msg == null)
			{
				msg = new Msg();
			}
			
			analysisinfo = msg.getAnalysisinfo();
			if(analysisinfo == null)
			{
				analysisinfo = new Analysisinfo();
			}
			
			msg.setAnalysisinfo(analysisinfo);
			
			debuginfo = msg.getDebuginfo();
			if(debuginfo == null)
			{
				debuginfo = new Debuginfo();
			}
			
			msg.setDebuginfo(debuginfo);
			
			errorinfo = msg.getErrorinfo();
			if(errorinfo == null)
			{
				errorinfo = new Errorinfo();
			}
			
			msg.setErrorinfo(errorinfo);
			
			requestinfo = msg.getRequestinfo();
			if(requestinfo == null)
			{
				requestinfo = new Requestinfo();
			}
			msg.setRequestinfo(requestinfo);
			
			// Writing every part back is what attaches the parts created above; parts that already
			// existed are reattached unchanged.
			loginfo.setLur(lur);
			loginfo.setLcust(lcust);
			lap.setServerapinfo(serverapinfo);
			loginfo.setLap(lap);
			loginfo.setLpr(lpr);
			
			loginfo.setMsg(msg);
			
		}
		
		return loginfo;
		
	}
	
	/**
	 * Null is ignored here, unlike setLoginfo, which stores null and so clears the object.
	 */
	private static void setLogobj(Loginfo loginfo)
	{		
		if(loginfo != null)
		{
			setThreadLocal("_LOGOBJ"+Thread.currentThread().getId(),loginfo);
		}
	}
	
	/**
	 * Only the calling thread's stored values are removed; other threads keep theirs.
	 */
	public static void removeThreadLocal()
	{
		// After this call, getCurrentThreadID and getCurrentBPID generate new UUIDs and
		// getUserProfile returns null.
		fetthreadlocal.remove();
	}
	
	
	/**
	 * this method will set current thread id, used to identify current thread in multithread
	 */
	public static void setCurrentThreadID()
	{
		
		// Always replaces the id; a Loginfo created earlier keeps the thid it was stamped with.
		String thid = LogUtil.genUUID();
		setThreadLocal("_fetthreadid"+Thread.currentThread().getId(),thid);
		
	}
	
	/**
	 * this method will return current thread id, used to identify current thread in multithread
	 * @return
	 */
	public static String getCurrentThreadID()
	{
		
		String thid = null;
		// Get-or-create: the first call stores a new UUID, and later calls return it until
		// setCurrentThreadID or removeThreadLocal runs.
		Object obj = getThreadLocal("_fetthreadid"+Thread.currentThread().getId());
		if(obj != null && obj instanceof String )
		{
			thid = (String) obj;
		}
		
		if(thid == null)
		{
			thid = LogUtil.genUUID();
			setThreadLocal("_fetthreadid"+Thread.currentThread().getId(),thid);
		}
		return thid;
		
	}
	
	/**
	 *	generate a new bp id for the current thread
	 */
	public static void setCurrentBPID()
	{
		
		String thid = LogUtil.genUUID();
		setThreadLocal("_fetbpid"+Thread.currentThread().getId(),thid);
		
	}
	
	/**
	 * get the bp id of the current thread, generating one if absent
	 * @return
	 */
	public static String getCurrentBPID()
	{
		
		String thid = null;
		// Kept under its own key and not linked to the bpid field that setBpid writes into
		// Loginfo.
		Object obj = getThreadLocal("_fetbpid"+Thread.currentThread().getId());
		if(obj != null && obj instanceof String )
		{
			thid = (String) obj;
		}
		
		if(thid == null)
		{
			thid = LogUtil.genUUID();
			setThreadLocal("_fetbpid"+Thread.currentThread().getId(),thid);
		}
		return thid;
		
	}
	
	/**
	 * get user profile object
	 * @return
	 */
	public static UserProfile getUserProfile()
	{		
		UserProfile userprofile = null;
		Object obj = null;
		// Never creates a profile; returns null when none was set on this thread or after
		// removeThreadLocal.
		obj = getThreadLocal("_CRM_User_lOginedUser"+Thread.currentThread().getId());
		if(obj != null && obj instanceof UserProfile)
		{
			userprofile =(UserProfile) obj;
		}
		obj = null;
		return userprofile;
	}
	
	/**
	 * set user Profile object
	 * @param userprofile
	 */
	public static void setUserProfile(UserProfile userprofile)
	{
		setThreadLocal("_CRM_User_lOginedUser"+Thread.currentThread().getId(),userprofile);
	}
	
	/**
	 * 
	 * get Loginfo Object of the current thread
	 * @return
	 */
	public static Loginfo getLoginfo()
	{		
		// When nothing is stored, the fresh Loginfo returned carries only thid, is not stored, and
		// may have null nested parts, so changes to it are lost unless passed to setLoginfo.
		Loginfo loginfo = new Loginfo();
		Object obj = null;
		
		obj = getThreadLocal("_LOGOBJ"+Thread.currentThread().getId());
		
		if(obj != null && obj instanceof Loginfo)
		{
			loginfo =(Loginfo) obj;
		} else {
			loginfo.setThid(getCurrentThreadID());
		}
		obj = null;
		return loginfo;
	}
	
	/**
	 * set Loginfo Object of the current thread
	 * @param loginfo
	 */
	public static void setLoginfo(Loginfo loginfo)
	{
		// Replaces the stored object; null clears it. The next getLogobj call attaches any missing
		// nested parts.
		setThreadLocal("_LOGOBJ"+Thread.currentThread().getId(),loginfo);
	}
	
	/**
	 * 
	 * @param classname
	 * @param methodname
	 */
	public static void setClassnameMethodname(String classname,String methodname)
	{
		Loginfo loginfo = getLogobj();
		
		Lap lap = new Lap();
		lap = loginfo.getLap();
		Serverapinfo serverapinfo = null;
		// getLogobj has already attached a Serverapinfo, so the existing one is normally reused
		// here.
		if(lap.getServerapinfo() == null)
		{
			serverapinfo = new Serverapinfo();
			// system id of the application
			if(ApEnv.get("sys.cd") != null)
			{
				serverapinfo.setSysid(ApEnv.get("sys.cd"));
				lap.setServerapinfo(serverapinfo);
			}
		} else {
			serverapinfo = lap.getServerapinfo();
		}
		
		
		// Null or empty names are stored as "" so these fields are never left null by this method.
		if(classname != null && classname.compareTo("") != 0)
		{
			serverapinfo.setClassnm(classname);
		} else 
		{
			serverapinfo.setClassnm("");
		}
		
		if(methodname != null && methodname.compareTo("") !=0)
		{
			serverapinfo.setMethodnm(methodname);
		}else 
		{
			serverapinfo.setMethodnm("");
		}
		
		lap.setServerapinfo(serverapinfo);
		loginfo.setLap(lap);
		setLogobj(loginfo);
		
	}
		
	/**
	 * use this method to set the value of the customer info
	 * @param msisdn
	 * @param rocid
	 * @param accountid
	 */
	public static void setCustomerInfo(String msisdn,String rocid,String accountid)
	{
		// Builds a new Lcust, so fields set earlier such as subscriberid, ivrcode, sim or actino
		// are dropped.
		Lcust lcust = new Lcust();
		lcust.setMsisdn(msisdn);
		lcust.setRocid(rocid);
		lcust.setAccountid(accountid);
		setCustomerInfo(lcust);
	}
	
	public static void setCustomerInfo(Lcust lcust)
	{
		Loginfo loginfo = getLogobj();
		// A null argument leaves the current Lcust in place but still stores the completed
		// Loginfo.
		if(lcust != null)
		{
			loginfo.setLcust(lcust);
		}
		setLogobj(loginfo);
	}
	
	/**
	 * set transaction id  into tx
	 * @param txid
	 */
	public static void setTxid(String txid)
	{
		Loginfo loginfo = getLogobj();
		loginfo.setTxid(txid);
		setLogobj(loginfo);
	}
	
	/**
	 * 
	 * @param bpid
	 */
	public static void setBpid(String bpid)
	{
		// Sets only the bpid field of Loginfo; the id returned by getCurrentBPID is unaffected.
		Loginfo loginfo = getLogobj();
		loginfo.setBpid(bpid);
		setLogobj(loginfo);
	}
	
	public static void setTgtid(String tgtid)
	{
		Loginfo loginfo = getLogobj();
		loginfo.setTgtid(tgtid);
		setLogobj(loginfo);
	}
	
	
	/**
	 * set encryt stid
	 * @param stid
	 */
	public static void setStid(String stid)
	{
		Loginfo loginfo = getLogobj();
		loginfo.setStid(stid);
		setLogobj(loginfo);
	}
	
	/**
	 * set the customer msisdn
	 * @param msisdn
	 */
	public static void setCustomerMSISDN(String msisdn)
	{
		Loginfo loginfo = getLogobj();
		// Changes one field of the existing Lcust and keeps the others, unlike setCustomerInfo,
		// which replaces the whole object.
		Lcust lcust = loginfo.getLcust();
		lcust.setMsisdn(msisdn);
		loginfo.setLcust(lcust);
		setLogobj(loginfo);
	}
	
	public static void setCustomerROCID(String rocid)
	{
		Loginfo loginfo = getLogobj();
		Lcust lcust = loginfo.getLcust();
		lcust.setRocid(rocid);
		loginfo.setLcust(lcust);
		setLogobj(loginfo);
	}
	
	public static void setCustomerACCOUNTID(String accountid)
	{
		Loginfo loginfo = getLogobj();
		Lcust lcust = loginfo.getLcust();
		lcust.setAccountid(accountid);
		loginfo.setLcust(lcust);
		setLogobj(loginfo);
	}
	
	public static void setCustomerSUBSCRIBERID(String subscriberid)
	{
		Loginfo loginfo = getLogobj();
		Lcust lcust = loginfo.getLcust();
		lcust.setSubscriberid(subscriberid);
		loginfo.setLcust(lcust);
		setLogobj(loginfo);
	}
	
	public static void setCustomerIVRCODE(String ivrcode)
	{
		Loginfo loginfo = getLogobj();
		Lcust lcust = loginfo.getLcust();
		lcust.setIvrcode(ivrcode);
		loginfo.setLcust(lcust);
		setLogobj(loginfo);
	}
	
	public static void setCustomerSIM(String sim)
	{
		Loginfo loginfo = getLogobj();
		Lcust lcust = loginfo.getLcust();
		lcust.setSim(sim);
		loginfo.setLcust(lcust);
		setLogobj(loginfo);
	}
	
	public static void setCustomerACTINO(String actino)
	{
		Loginfo loginfo = getLogobj();
		Lcust lcust = loginfo.getLcust();
		lcust.setActino(actino);
		loginfo.setLcust(lcust);
		setLogobj(loginfo);
	}
	
	
	/**
	 * 
	 * @param eventmsg
	 * @param duration
	 */
	public static void setEventDuration(String eventmsg, BigDecimal duration)
	{
		Loginfo loginfo = getLogobj();
		
		Msg msg = loginfo.getMsg();
			
		Analysisinfo analysisinfo = msg.getAnalysisinfo();
				
		// Overwrites both values each call; passing null clears them.
		analysisinfo.setEventinfo(eventmsg);
		analysisinfo.setDuration(duration);
		msg.setAnalysisinfo(analysisinfo);
		loginfo.setMsg(msg);
		setLogobj(loginfo);
	}
	
	/**
	 * set error info into memory map
	 * @param errorcode
	 * @param errormsg
	 * @param stacktrace
	 */
	public static void setErrorInfo(String errorcode,String errormsg,String stacktrace)
	{
		Loginfo loginfo = getLogobj();
		
		Msg msg = loginfo.getMsg();
		
		// All three fields are overwritten, so a null argument clears the earlier value.
		Errorinfo errorinfo = msg.getErrorinfo();
		errorinfo.setErrorcode(errorcode);
		errorinfo.setErrormsg(errormsg);
		errorinfo.setStacktrace(stacktrace);
		
		msg.setErrorinfo(errorinfo);
		loginfo.setMsg(msg);
		setLogobj(loginfo);	
	}
	
	/**
	 * 
	 * @param clientip
	 */
	public static void setClientIP(String clientip)
	{
		Loginfo loginfo = getLogobj();
		Lpr lpr = loginfo.getLpr();
		
		// getLogobj attaches a Clientprinfo, so the IP is recorded on it.
		if(lpr.getClientprinfo()!= null)
		{
			Clientprinfo clientprinfo = lpr.getClientprinfo();
			clientprinfo.setClientip(clientip);
			
			lpr.setClientprinfo(clientprinfo);
		}
		
		loginfo.setLpr(lpr);
		setLogobj(loginfo);	
	}
	
	public static void setClientHostName(String clienthostnm)
	{
		Loginfo loginfo = getLogobj();
		Lpr lpr = loginfo.getLpr();
		
		if(lpr.getClientprinfo()!= null)
		{
			Clientprinfo clientprinfo = lpr.getClientprinfo();
			clientprinfo.setClientnm(clienthostnm);
			
			lpr.setClientprinfo(clientprinfo);
		}
		
		loginfo.setLpr(lpr);
		setLogobj(loginfo);	
	}
	
	/**
	 * 	detect whether is json string format
	 * @return
	 */
	public static boolean  isJSonformatLog()
	{
		boolean rtflag = true;
		Loginfo loginfo = getLogobj();
		// JSON is the default: only the exact string "NORMAL" turns it off, and null or any other
		// value gives true.
		if(loginfo.getLogformat() != null && loginfo.getLogformat().compareTo("NORMAL") ==0)
		{
			rtflag = false;
		}		
		return rtflag;
	}
	
	/**
	 * set json string format
	 * @param enable
	 */
	public static void setJSonformatLog(boolean enable)
	{
		Loginfo loginfo = getLogobj();
		if(enable) {
			// Enabling stores null rather than a marker, since any value other than "NORMAL"
			// already means JSON.
			loginfo.setLogformat(null);
		} else {
			loginfo.setLogformat("NORMAL");
		}
		setLogobj(loginfo);
	}
}
