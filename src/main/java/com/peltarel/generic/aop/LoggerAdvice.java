/*
 * Keeps a per-thread Loginfo record, held by FETThreadLocal, up to date around an intercepted
 * method call. Subclasses first check isStartup. Before the call they run cleanMsg, enterInvoke,
 * cleanApInfo and cleanMsg, and after it the same steps with leaveInvoke. updateLoginfo serves
 * both the enter and leave paths: it writes the class and method names, the JSON form of selected
 * arguments and the elapsed time into that record, and the two clean methods reset parts of it.
 * updateLoginfo, enterInvoke, leaveInvoke and both clean methods catch their own exceptions and
 * only log them as fatal, so the bookkeeping does not interrupt the intercepted call.
 */
package com.peltarel.generic.aop;

import com.peltarel.generic.env.ApEnv;
import com.peltarel.generic.logger.FETThreadLocal;
import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.LoggerFactory;
import com.peltarel.generic.logger.logobj.Accessinfo;
import com.peltarel.generic.logger.logobj.Analysisinfo;
import com.peltarel.generic.logger.logobj.Clientapinfo;
import com.peltarel.generic.logger.logobj.Debuginfo;
import com.peltarel.generic.logger.logobj.Errorinfo;
import com.peltarel.generic.logger.logobj.Lap;
import com.peltarel.generic.logger.logobj.Loginfo;
import com.peltarel.generic.logger.logobj.Msg;
import com.peltarel.generic.logger.logobj.Requestinfo;
import com.peltarel.generic.logger.logobj.Serverapinfo;
import com.peltarel.generic.logger.util.LogUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aopalliance.intercept.MethodInvocation;

public class LoggerAdvice {

	/**
	 * Reports only the exceptions the helpers swallow; each subclass declares its own logger for
	 * its analysis and error entries.
	 */
	private ILogger mLogger = LoggerFactory.getLogger(LoggerAdvice.class);
	
	protected static SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss.SSS");

	/**
	 * 更新threadLocal中loginfo的服務流程、參數及執行時間資訊
	 * 
	 * @param invocation
	 */
	protected void updateLoginfo(MethodInvocation invocation, String classnm, String methodnm, long duration) {
		// Overwritten by the thread-local value below; the fresh Lap and Msg are used only to fill
		// a Loginfo built when the thread has none.
		Loginfo loginfo = new Loginfo();
		/*
		 * 若取不到loginfo的物件，則產生新的物件
		 */
		Lap lap = new Lap();
		Msg msg = new Msg();
		try {
			/*
			 * 取得loginfo
			 */
			loginfo = FETThreadLocal.getLoginfo();
			// With no thread-local record a new one is built and stored at the end, so this method
			// can create the state as well as update it.
			if (loginfo == null) {
				loginfo = new Loginfo();
				loginfo.setLap(lap);
				loginfo.setMsg(msg);
			}

			// When the record has no Msg everything below is skipped and the thread-local value is
			// left as it was.
			if (loginfo.getMsg() != null) {
				msg = loginfo.getMsg();
				lap = loginfo.getLap();
				if (lap == null) {
					lap = new Lap();
				}
				if (lap != null) // 設定服務流程資訊
				{
					Serverapinfo serverapinfo = lap.getServerapinfo();
					// A new Serverapinfo takes the system id from the sys.cd setting when one is
					// configured; it is attached to the Lap a few lines down in either case.
					if (serverapinfo == null) {
						serverapinfo = new Serverapinfo();
						if (ApEnv.get("sys.cd") != null) {
							serverapinfo.setSysid(ApEnv.get("sys.cd"));
							lap.setServerapinfo(serverapinfo);
						}
					}
					serverapinfo.setClassnm(classnm);
					serverapinfo.setMethodnm(methodnm);
					lap.setServerapinfo(serverapinfo);
					loginfo.setLap(lap);
				}
				Requestinfo requestinfo = msg.getRequestinfo();
				if (invocation != null && invocation.getArguments() != null)// 若傳入參數不為空，才放入msg
				{
					if (requestinfo == null) {
						requestinfo = new Requestinfo();
					}
					Object objs[] = invocation.getArguments();
					// 將參數物件轉換成json格式
					if (objs != null) {
						// Only String, Map, Set and List arguments go to the JSON converter, and
						// others are dropped; for arguments ("abc", 5, someList) only "abc" and
						// someList are converted.
						List<Object> tmparray = new ArrayList<Object>();
						for (Object obj : objs) {
							if (obj instanceof String || obj instanceof Map || obj instanceof Set || obj instanceof List) {
								tmparray.add(obj);
							}
						}
						Object[] newobjs = tmparray.toArray();
						requestinfo.setReqparam(LogUtil.convertObjecttoJSON_GSon(newobjs));
						newobjs = null;
						tmparray = null;
					}
					objs = null;
				}

				// 將執行時間放入msg中
				Analysisinfo anaInfo = msg.getAnalysisinfo();
				if (anaInfo == null) {
					anaInfo = new Analysisinfo();
				}
				// The unit is whatever the caller passes: enterInvoke passes 0, and the subclasses
				// pass milliseconds through leaveInvoke, e.g. 250 for a call running from 1000 to
				// 1250.
				anaInfo.setDuration(new BigDecimal(duration + ""));
				msg.setAnalysisinfo(anaInfo);

				// If there was no invocation or no arguments and the Msg had no Requestinfo, null
				// is stored here.
				msg.setRequestinfo(requestinfo);
				loginfo.setMsg(msg);
				FETThreadLocal.setLoginfo(loginfo);
			}
		} catch (Exception e) {
			mLogger.fatal(e.getMessage(), e);
		}
	}// updateLoginfo

	/**
	 * 進入要intercept的服務前，加入進入服務時loginfo的資訊
	 * 
	 * @param invocation
	 */
	protected void enterInvoke(MethodInvocation invocation, String classnm, String methodnm) {
		// Duration 0 marks the entry record; only leaveInvoke writes the real elapsed time.
		try {
			/*
			 * 在enterInvoke中呼叫updateLoginfo 產生loginfo的資訊
			 */
			updateLoginfo(invocation, classnm, methodnm,0);
		} catch (Exception e) {
			mLogger.fatal(e.getMessage(), e);
		}
	}// enterInvoke

	/**
	 * do invoke the current method be intercepted.
	 * 
	 * @param invocation
	 *            method invocation
	 * @return return the result the proceed of the method
	 * @throws Throwable
	 *             if any exception.
	 */
	protected Object invoke(MethodInvocation invocation) throws Throwable, Exception {
		// Any exception from the target propagates unchanged; the subclasses log it and rethrow
		// it.
		Object result = null;
		result = invocation.proceed();
		return result;
	}// invoke

	/**
	 * 完成要intercept的服務流程後，加入離開服務時loginfo的資訊
	 * 
	 * @param invocation
	 */
	protected void leaveInvoke(MethodInvocation invocation, String classnm, String methodnm, long duration) {
		try {
			/*
			 * 在leaveInvoke中呼叫updateLoginfo 產生loginfo的資訊
			 */
			updateLoginfo(invocation, classnm, methodnm, duration);
		} catch (Exception e) {
			mLogger.fatal(e.getMessage(), e);
		}
	}// leaveInvoke

	// ////////////////////////////////////////////////////////////////////
	//
	// utilities method
	//
	// ////////////////////////////////////////////////////////////////////
	/**
	 * 判斷是否已經在系統啟動中. <br>
	 * <p>
	 * 若threadLocal的loginfo為空值，表示該服務流程尚未開始，或者loginfo內的資訊也是尚未設定。
	 * </p>
	 * 
	 * @return
	 */
	protected boolean isStartup() {
		boolean bisInitial = false;
		// Only presence is checked, so a Loginfo with empty fields still counts as started.
		if (FETThreadLocal.getLoginfo() != null) {
			bisInitial = true;
		}
		return bisInitial;
	}// isStartup

	/**
	 * 清除loginfo中服務流程資訊
	 */
	protected void cleanApInfo() {

		Loginfo loginfo = new Loginfo();
		Lap lap = new Lap();

		try {

			// Needs an existing thread-local Loginfo; with none the next line throws and the error
			// is only logged, which is why the subclasses call this only after isStartup returned
			// true.
			loginfo = FETThreadLocal.getLoginfo();
			Serverapinfo serverapinfo = new Serverapinfo();
			Clientapinfo clientapinfo = new Clientapinfo();

			lap = loginfo.getLap();
			if (lap == null) {
				lap = new Lap();
			}

			if (lap.getServerapinfo() == null) {
				serverapinfo = new Serverapinfo();
				if (ApEnv.get("sys.cd") != null) {
					serverapinfo.setSysid(ApEnv.get("sys.cd"));
					lap.setServerapinfo(serverapinfo);
				}
			} else {
				serverapinfo = lap.getServerapinfo();
			}

			// Class and method names are cleared so the next recorded call does not inherit them,
			// while the system id is kept.
			if (serverapinfo.getClassnm() != null || serverapinfo.getMethodnm() != null) {
				serverapinfo.setClassnm(null);
				serverapinfo.setMethodnm(null);
			}

			lap.setServerapinfo(serverapinfo);
			// The client-side info is replaced with an empty object every time.
			lap.setClientapinfo(clientapinfo);
			FETThreadLocal.setLoginfo(loginfo);
		} catch (Exception e) {
			mLogger.fatal(e.getMessage(), e);
		}

	}// cleanApInfo

	/**
	 * 清除loginfo中msg資訊
	 */
	protected void cleanMsg() {
		Loginfo loginfo = new Loginfo();
		Msg msg = new Msg();
		try {

			Analysisinfo analysisinfo = null;
			Accessinfo accessinfo = null;

			loginfo = FETThreadLocal.getLoginfo();

			// Like cleanApInfo, this needs an existing thread-local Loginfo.
			msg = loginfo.getMsg();

			if (msg == null) {
				// 若為空值
				msg = new Msg();
				msg.setDebuginfo(new Debuginfo());
				msg.setAnalysisinfo(new Analysisinfo());
				msg.setErrorinfo(new Errorinfo());
				msg.setRequestinfo(new Requestinfo());
			} else {

				// Debug, request and error info become empty objects, but an existing Analysisinfo
				// is kept with only its Accessinfo renewed, so values such as the duration survive
				// the reset.
				msg.setDebuginfo(new Debuginfo());

				msg.setRequestinfo(new Requestinfo());

				analysisinfo = msg.getAnalysisinfo();

				if (analysisinfo == null) {
					analysisinfo = new Analysisinfo();
					accessinfo = new Accessinfo();

					analysisinfo.setAccessinfo(accessinfo);

					// 將analysisinfo資料設定回去
					msg.setAnalysisinfo(analysisinfo);

				} else {
					// 若不為空值，將新的空物件放入analysisinfo中
					accessinfo = new Accessinfo();
					analysisinfo.setAccessinfo(accessinfo);
				}
				msg.setAnalysisinfo(analysisinfo);
				msg.setErrorinfo(new Errorinfo());

			}// else
			loginfo.setMsg(msg);
			FETThreadLocal.setLoginfo(loginfo);
		} catch (Exception e) {
			mLogger.fatal(e.getMessage(), e);
		}

	}// cleanMsg
}
