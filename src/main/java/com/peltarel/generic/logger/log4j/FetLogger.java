/*
 * Extends the log4j Logger so that each logging call can be written as one JSON record built from
 * a Loginfo object that is kept per thread. Each level method first checks isEnabledFor. It then
 * asks getFetLoggerMessage for the text handed to log4j, which is either the plain message (when
 * the output format is NORMAL) or the Gson serialization of the thread's Loginfo. Before
 * serializing, helper methods fill in user, application-location, server-process, debug, analysis,
 * error and request parts. Length limits read from ApEnv live in static fields shared by every
 * instance: when "sys.cd" is set they are re-read on each call, otherwise only while a field is
 * still 0. After serializing, location names taken from this call and the error part are reset, so
 * the next record on the same thread does not carry them over.
 */
package com.peltarel.generic.logger.log4j;

import com.peltarel.generic.env.ApEnv;
import com.peltarel.generic.exception.FETDefineException;
import com.peltarel.generic.logger.FETThreadLocal;
import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.constant.LogConstant;
import com.peltarel.generic.logger.logobj.Accessinfo;
import com.peltarel.generic.logger.logobj.Analysisinfo;
import com.peltarel.generic.logger.logobj.Clientapinfo;
import com.peltarel.generic.logger.logobj.Clientprinfo;
import com.peltarel.generic.logger.logobj.Debuginfo;
import com.peltarel.generic.logger.logobj.Errorinfo;
import com.peltarel.generic.logger.logobj.Lap;
import com.peltarel.generic.logger.logobj.Loginfo;
import com.peltarel.generic.logger.logobj.Lpr;
import com.peltarel.generic.logger.logobj.Lur;
import com.peltarel.generic.logger.logobj.Msg;
import com.peltarel.generic.logger.logobj.Requestinfo;
import com.peltarel.generic.logger.logobj.Serverapinfo;
import com.peltarel.generic.logger.logobj.Serverprinfo;
import com.peltarel.generic.logger.util.LogUtil;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class FetLogger extends Logger  implements ILogger {
    
	/**
	 * log4j uses this name to skip this class's own frames when it works out location information,
	 * so the reported class and method are the caller's.
	 */
	private static final String FQCN = FetLogger.class.getName();
	/**
	 * Loggers not yet in the log4j repository are created through this factory; a name already
	 * registered returns the existing logger.
	 */
	private static FetLog4jLoggerFactory log4jFactory = new FetLog4jLoggerFactory();
	/**
	 * Separator that genErroCode2Log appends after the error-code text.
	 */
	public static final String SPLIT_CHARSET = ",";
	
	/**
	 * Set to true by getFetLoggerMessage whenever the "log.debugflag" key exists; only
	 * setDebugMode turns it off again.
	 */
	private boolean debugMode = false;
	
	/**
	 * Static limits shared by all instances; 0 means not loaded yet, and MAX_STACKTRACE_LEN
	 * becomes -1 when the configured value is not a number.
	 */
	private static int MAX_STACKTRACE_LEN = 0;
	private static int MAX_SQL_LEN = 0;
	private static int MAX_REQPARAM_LEN = 0;
	
	/**
	 * @param clazz
	 * @return a FetLogger
	 */
	public final static Logger getLogger(Class clazz) {
		// Looks the logger up by the class's fully qualified name, so the same class always maps
		// to the same log4j logger.
		return Logger.getLogger(clazz.getName(), log4jFactory);
	}
	
	/**
	 * @param name logger
	 * @return a FetLogger
	 */
	public final static Logger getLogger(String name) {
		return Logger.getLogger(name, log4jFactory); 
	}

	/**
	 * @param name
	 */
	public FetLogger(String name) {
		super(name);
	}
	
	/**
	 *
	 * @param a_message
	 */
	public final void trace(Object a_message) {
		// The level check comes first so that the costly JSON record is built only when the event
		// will actually be logged.
		if (super.isEnabledFor(Level.TRACE)) {
			super.log(FQCN, 
					Level.TRACE, 
					getFetLoggerMessage(Level.TRACE, ILogger.PDFlag.NO, null, a_message, null, null, null), 
					null);
		}
	}

	/**
	 *
	 * @param a_message
	 * @param a_throwable
     */
	public final void trace(Object a_message, Throwable a_throwable) {
		// The throwable goes into the record's stack trace and is also passed to log4j.
		if (super.isEnabledFor(Level.TRACE)) {
			super.log(	FQCN, 
						Level.TRACE, 
						getFetLoggerMessage(Level.TRACE, ILogger.PDFlag.NO, null, a_message, null, a_throwable, null), 
						a_throwable);
		}
	}
	
	/**
	 *
	 * @param a_message
	 */
	public final void debug(Object a_message) {
		if (super.isEnabledFor(Level.DEBUG)) {
			super.log(	FQCN, 
						Level.DEBUG, 
						getFetLoggerMessage(Level.DEBUG, ILogger.PDFlag.NO, null, a_message, null, null, null), 
						null);
		}
	}

	/**
	 *
	 * @param a_message
     * @param a_throwable
     */
	public final void debug(Object a_message, Throwable a_throwable) {
		if (super.isEnabledFor(Level.DEBUG)) {
			super.log(	FQCN, 
						Level.DEBUG, 
						getFetLoggerMessage(Level.DEBUG, ILogger.PDFlag.NO, null, a_message, null, a_throwable, null), 
						a_throwable);
		}
	}

	/**
	 *
	 * @param a_message
	 */
	public final void error(Object a_message) {
		// Same pattern as trace, at ERROR level; with no throwable, checkErroinfo clears any stack
		// trace left on the thread's Errorinfo.
		if (super.isEnabledFor(Level.ERROR)) {
			super.log(	FQCN, 
						Level.ERROR, 
						getFetLoggerMessage(Level.ERROR, ILogger.PDFlag.NO, null, a_message, null, null, null), 
						null);
		}
	}

	/**
	 *
	 * @param a_message
	 * @param a_throwable
	 */
	public final void error(Object a_message, Exception a_throwable) {
		// The compiler picks this overload for Exception arguments; it behaves the same as the
		// Throwable form below.
		if (super.isEnabledFor(Level.ERROR)) {
			super.log(FQCN, 
					Level.ERROR, 
					getFetLoggerMessage(Level.ERROR, ILogger.PDFlag.NO, null, a_message, null, a_throwable, null), 
					a_throwable);
		}
	}
	

	/**
	 *
	 * @param a_message
	 * @param a_throwable
	 */
	public final void error(Object a_message, Throwable a_throwable) {
		if (super.isEnabledFor(Level.ERROR)) {
			super.log(FQCN, 
						Level.ERROR, 
						getFetLoggerMessage(Level.ERROR, ILogger.PDFlag.NO, null, a_message, null, a_throwable, null), 
						a_throwable);
		}
	}
	
	/**
	 *
	 * @param errorcode
	 * @param a_message
	 */
	public final void error(String errorcode, Object a_message) {
		
		// A throwable passed in the message slot goes to the three-argument overload, so a stack
		// trace is recorded and log4j receives the throwable.
		if ((a_message instanceof Exception || a_message instanceof java.lang.Throwable)) {
			error("", errorcode, (Throwable) a_message);
			return;
		}
		
		if (super.isEnabledFor(Level.ERROR)) {
			super.log(	FQCN, 
						Level.ERROR, 
						getFetLoggerMessage(Level.ERROR, ILogger.PDFlag.NO, null, a_message, errorcode, null, null), 
						null);
		}
	}
	/**
	 *
	 * @param a_message
	 * @param errorcode
	 * @param a_throwable
	 */
	public void error(String errorcode, Object a_message, Throwable a_throwable) {
		// A non-empty error code is stored in the record's Errorinfo, together with the message
		// text as the error message.
		if (super.isEnabledFor(Level.ERROR)) {
			super.log(	FQCN, 
						Level.ERROR, 
						getFetLoggerMessage(Level.ERROR, ILogger.PDFlag.NO, null, a_message, errorcode, a_throwable, null), 
						a_throwable);
		}
	}
	
	/**
	 *
	 * @param a_message
	 */
	public final void fatal(Object a_message) {
		// Same pattern as error, at FATAL level.
		if (super.isEnabledFor(Level.FATAL)) {
			super.log(	FQCN, 
						Level.FATAL, 
						getFetLoggerMessage(Level.FATAL, ILogger.PDFlag.NO, null, a_message, null, null, null), 
						null);
		}
	}

	/**
	 *
	 * @param a_message
	 * @param a_throwable
	 */
	public final void fatal(Object a_message, Exception a_throwable) {
		if (super.isEnabledFor(Level.FATAL)) {
			super.log(	FQCN, 
						Level.FATAL, 
						getFetLoggerMessage(Level.FATAL, ILogger.PDFlag.NO, null, a_message, null, a_throwable, null), 
						a_throwable);
		}
	}

	/**
	 *
	 * @param a_message
	 * @param a_throwable
	 */
	public final void fatal(Object a_message, Throwable a_throwable) {
		if (super.isEnabledFor(Level.FATAL)) {
			super.log(	FQCN, 
						Level.FATAL, 
						getFetLoggerMessage(Level.FATAL, ILogger.PDFlag.NO, null, a_message, null, a_throwable, null), 
						a_throwable);
		}
	}

	/**
	 *
	 * @param errorcode
	 * @param a_message
	 */
	public void fatal(String errorcode, Object a_message) {
		
		// Like error(String, Object), a throwable given as the message goes to the three-argument
		// overload.
		if ((a_message instanceof Exception || a_message instanceof java.lang.Throwable)) {
			fatal("", errorcode, (Throwable) a_message);
			return;
		}
		
		if (super.isEnabledFor(Level.FATAL)) {
			super.log(	FQCN, 
						Level.FATAL, 
						getFetLoggerMessage(Level.FATAL, ILogger.PDFlag.NO, null, a_message, errorcode, null, null), 
						null);
		}
	}

	/**
	 *
	 * @param errorcode
	 * @param a_message
	 * @param a_throwable
	 */
	public void fatal(String errorcode, Object a_message, Throwable a_throwable) {
		if (super.isEnabledFor(Level.FATAL)) {
			super.log(	FQCN, 
						Level.FATAL, 
						getFetLoggerMessage(Level.FATAL, ILogger.PDFlag.NO, null, a_message, errorcode, a_throwable, null), 
						a_throwable);
		}
	}
	
	/**
	 * Formats aErrorcode for the log
	 * 
	 * @param aErrorcode
	 * @return
	 */
	private String genErroCode2Log(String aErrorcode){
		if(null != aErrorcode && ("".equals(aErrorcode.trim()))) {
			return "errorcode="+aErrorcode+SPLIT_CHARSET;
		}else {
			return "";
		}
	}

	/**
	 * @param a_message
	 * @return
	 */
	private Object getFetLoggerMessage(Level lvl, ILogger.PDFlag flag, String refid, Object a_message, String errorcode, Throwable throwable, Map params) {
		
		// Returns the string that log4j stores as the message. writeflag starts true and selects
		// JSON output; the NORMAL-format checks below switch it to plain text.
		boolean writeflag = true;
		// Only a placeholder: it is replaced at once by the thread-local Loginfo, or by a new
		// skeleton.
		Loginfo loginfo = new Loginfo();
		
		Msg msg = null;
		
		Lap lap = null;
		Serverapinfo serverapinfo = null;
        Clientapinfo clientapinfo = null;
        Debuginfo debuginfo = null;
        Analysisinfo analysisinfo = null;
        Accessinfo accessinfo = null;
        Requestinfo requestinfo = null;
        Errorinfo errorinfo = null;
		
        // Built only so that updateLAPinfo can ask log4j for location information; because FQCN is
        // this class, that location is the application frame that called into FetLogger.
        LoggingEvent event = new LoggingEvent(FQCN, this, level, "", null);
	
		Object obj = null;
		
	    StringBuffer messageBuf = new StringBuffer();
	    String tmpstr = null;
	    
		// Either key, trimmed and compared ignoring case, selects plain output; for example,
		// LOG_FORMAT=" normal " sets writeflag to false.
		if( (ApEnv.get("LOG_FORMAT")!=null && (ApEnv.get("LOG_FORMAT").trim().compareToIgnoreCase("NORMAL")==0)) || 
			(ApEnv.get("log.outputformat")!= null && (ApEnv.get("log.outputformat").trim().compareToIgnoreCase("NORMAL")==0))) {
			writeflag = false;
		}
		
	    // The Loginfo is per thread and reused across calls. Sub-objects such as msg and lap
	    // left by an earlier call on the same thread are picked up and updated here, not
	    // rebuilt.
	    loginfo = FETThreadLocal.getLoginfo();
	    //init FETThreadLocal
	    if(loginfo == null) {
	    	// First call on this thread: build a fully populated skeleton, stamp it with the
	    	// thread id and store it, so that later calls on the thread reuse the same object.
	    	loginfo = getLoginfoInstance();
	    	String threadid = FETThreadLocal.getCurrentThreadID();
	        loginfo.setThid(threadid);
	        FETThreadLocal.setLoginfo(loginfo);
	    }
	    
		// Only the presence of the key matters; its value is not checked.
		if(ApEnv.get("log.debugflag")!= null) {
			this.debugMode = true;
		}
		
	    // Per-thread format override; unlike the ApEnv check, this comparison is case-sensitive
	    // and does not trim.
	    if(loginfo.getLogformat() != null && (loginfo.getLogformat().compareTo("NORMAL") == 0)) {
			writeflag = false;
		}
		
		
		if(writeflag) {
				// Class and method taken from the event's location hold for this record only.
				serverapinfo = loginfo.getLap() == null ? null : loginfo.getLap().getServerapinfo();
				// located is true when the stored record has no class or method name yet, so the
				// names filled from this event are cleared again after serialization; a fresh
				// skeleton has both names null, so located starts true.
				boolean located = serverapinfo == null || StringUtils.isEmpty(serverapinfo.getClassnm()) || StringUtils.isEmpty(serverapinfo.getMethodnm());
		        
				try{
			        // The thread id is refreshed on each call, not only when the Loginfo is
			        // created.
			        String threadid = FETThreadLocal .getCurrentThreadID();
			    	loginfo.setThid(threadid);
				 
				    // Each update method makes sure its part exists before the Msg is built;
				    // exceptions inside them are caught there, and the Loginfo is still returned.
				    loginfo = updateLURinfo(loginfo);
				    
				    loginfo = updateLAPinfo(event, loginfo);
				    loginfo = updateLPRinfo(loginfo);
					
					// The Msg left by an earlier call on this thread is reused; it is null only if
					// nothing set one.
					msg = loginfo.getMsg();
					
					// Levels at or above the custom ANALYSIS_LEVEL take this path: the message
					// becomes event info, table and PD data are derived, and the debug text is
					// cleared.
					if(lvl.isGreaterOrEqual(AnalysisLevel.ANALYSIS_LEVEL)) {
						//check msg object is empty or not
						if(msg != null){
							// A new Debuginfo with a null message, so that debug text from an
							// earlier record on the thread does not show up in an analysis record.
							debuginfo = new Debuginfo();
							debuginfo.setDebugmsg(null);
							msg.setDebuginfo(debuginfo);
							
							analysisinfo = msg.getAnalysisinfo();
							// An existing Analysisinfo keeps its own Accessinfo; only a newly
							// created one gets a fresh Accessinfo.
							if(analysisinfo == null) {
								analysisinfo = new Analysisinfo();
								accessinfo = new Accessinfo();
								analysisinfo.setAccessinfo(accessinfo);
							}
							
							// Only the pdp overloads pass params; they are stored as JSON in the
							// access part.
							if(params != null) {
								accessinfo = analysisinfo.getAccessinfo();
                                if(accessinfo == null) {
    								accessinfo = new Accessinfo();
    								analysisinfo.setAccessinfo(accessinfo);
								}
								accessinfo.setParam(LogUtil.convertObjecttoJSON_GSon(params));
								analysisinfo.setAccessinfo(accessinfo);
							}
							// String concatenation turns a null message into the text "null"
							// rather than failing.
							analysisinfo.setEventinfo(""+a_message);
							msg.setAnalysisinfo(analysisinfo);
							
							errorinfo = msg.getErrorinfo();
							if(errorinfo == null) {
								errorinfo = new Errorinfo();
							}
							if((errorcode != null) && (errorcode.compareTo("") == 0)){
								errorinfo.setErrorcode(errorcode);
								errorinfo.setErrormsg(""+a_message);
							} 
							
							// A non-empty error code is recorded with the message text as its
							// error message.
							if(StringUtils.isNotEmpty(errorcode)) {
								errorinfo.setErrorcode(errorcode);
								errorinfo.setErrormsg(""+a_message);
							}
							msg.setErrorinfo(errorinfo);
							
							// The request part is reused from the thread when present;
							// checkreqparam shortens it later.
							requestinfo = msg.getRequestinfo();
							if(requestinfo == null) {
								requestinfo = new Requestinfo();
							}
							msg.setRequestinfo(requestinfo);
						}else{
							// No Msg on the thread yet: all parts are built fresh, and the error
							// code is set without a message, which checkErroinfo can fill from a
							// throwable.
							msg = new Msg();
							debuginfo = new Debuginfo();
							msg.setDebuginfo(debuginfo);
							
							analysisinfo = new Analysisinfo();
							accessinfo = new Accessinfo();
							analysisinfo.setAccessinfo(accessinfo); 
							
							analysisinfo.setEventinfo(""+a_message);
					    	msg.setAnalysisinfo(analysisinfo);
					    	
							errorinfo = new Errorinfo();
							if(StringUtils.isNotEmpty(errorcode)){
								errorinfo.setErrorcode(errorcode);
							}
							msg.setErrorinfo(errorinfo);
						
							requestinfo = new Requestinfo();
							msg.setRequestinfo(requestinfo);
						}
						
						// Adds the stack trace and throwable details, or clears a stack trace left
						// from an earlier record.
						errorinfo = checkErroinfo(throwable, errorinfo);
						msg.setErrorinfo(errorinfo);
						
						// Sets the PD flag and, for data-operation messages, derives the table
						// name from the SQL already held in the access part.
						analysisinfo = extractTablenm(flag, a_message, analysisinfo, accessinfo);
						
						msg.setAnalysisinfo(analysisinfo);
						
						// Applies the configured request-parameter length limit.
						requestinfo = checkreqparam(requestinfo);
						msg.setRequestinfo(requestinfo);
					} else {
						//check msg object is empty or not
						if(msg != null){
					        // Levels below ANALYSIS_LEVEL reuse each existing part and create only
					        // the missing ones.
					        debuginfo = msg.getDebuginfo();
					        if(debuginfo == null) {
					        	debuginfo = new Debuginfo();
					        }
					    	if(!lvl.isGreaterOrEqual(Level.ERROR)) {
							    debuginfo.setDebugmsg(""+a_message);
					    	}
					    	msg.setDebuginfo(debuginfo);
					    	
				            analysisinfo = msg.getAnalysisinfo();
				            if(analysisinfo == null) {
				            	analysisinfo = new Analysisinfo();
				            }
				            
				            errorinfo = msg.getErrorinfo();
				            if(errorinfo == null) {
				            	errorinfo = new Errorinfo();
				            }
							if((errorcode != null) && (errorcode.compareTo("") == 0)){
								errorinfo.setErrorcode(errorcode);
								errorinfo.setErrormsg(""+a_message);
							}
							if(StringUtils.isNotEmpty(errorcode)){
								errorinfo.setErrorcode(errorcode);
								errorinfo.setErrormsg(""+a_message);
							}
							// From ERROR upward, the message becomes the error message even when
							// no error code was given.
							if(lvl.isGreaterOrEqual(Level.ERROR)){
								errorinfo.setErrormsg(""+a_message);
							}
							
							
				    	    msg.setErrorinfo(errorinfo);
		
				            requestinfo = msg.getRequestinfo();
				            if(requestinfo == null) {
				            	requestinfo = new Requestinfo();
				            }
				            msg.setRequestinfo(requestinfo);
						}else{
							msg = new Msg();
							
							debuginfo = new Debuginfo();
							msg.setDebuginfo(debuginfo);
							
							analysisinfo = new Analysisinfo();
							accessinfo = new Accessinfo();
							analysisinfo.setAccessinfo(accessinfo); 
							msg.setAnalysisinfo(analysisinfo);
					    	
							errorinfo = new Errorinfo();
							if(StringUtils.isNotEmpty(errorcode))
								errorinfo.setErrorcode(errorcode);
							msg.setErrorinfo(errorinfo);
						
							requestinfo = new Requestinfo();
							msg.setRequestinfo(requestinfo);
						}
						
						// Same stack-trace handling as on the analysis path.
						errorinfo = checkErroinfo(throwable, errorinfo);
						msg.setErrorinfo(errorinfo);
						
                        // The message is written as debug text for every level on this path, ERROR
                        // and above included.
                        debuginfo.setDebugmsg(""+a_message);
						msg.setDebuginfo(debuginfo);
						
						requestinfo = checkreqparam(requestinfo);
						msg.setRequestinfo(requestinfo);
					}
				}catch(Exception e) {
					e.printStackTrace();
				}finally{
					loginfo.setMsg(msg);
					loginfo.setLvl(lvl.toString());
					// The timestamp, with milliseconds, is taken when the record is serialized,
					// not when the Loginfo was created.
					loginfo.setLst(this.getCurrentDateTimes(1));
					loginfo.setVer(LogConstant.APLOG_XMLVERSION);
					
					
					//Confirm msg.analysisinfo
					if(loginfo.getMsg() !=null){
						msg = loginfo.getMsg();
						// Makes sure a Msg without an Analysisinfo gets one carrying the message
						// as event info.
						if(msg.getAnalysisinfo() == null ){
							analysisinfo = new Analysisinfo();
							analysisinfo.setEventinfo(""+a_message);
						}
						msg.setAnalysisinfo(analysisinfo);
						loginfo.setMsg(msg);
					}
								
					//check lap object is useful or not
					if(loginfo.getLap() == null) {
						loginfo = updateLAPinfo(event, loginfo);
					}else {
						if(loginfo.getLap().getServerapinfo() == null) {
						    loginfo = updateLAPinfo(event, loginfo);
						}else{
							if( (loginfo.getLap().getServerapinfo().getClassnm() == null) || 
							    (loginfo.getLap().getServerapinfo().getMethodnm() == null)) {
							    loginfo = updateLAPinfo(event, loginfo);
							}
						}
					}
					
					// The whole Loginfo, with every part, becomes the one-line JSON message that
					// log4j writes.
					tmpstr = LogUtil.convertObjecttoJSON_GSon(loginfo);
					messageBuf.append(tmpstr);
					// Clears only names filled from this event; names that were already present
					// before this call stay for later records.
					if (located && loginfo.getLap().getServerapinfo() != null) {
						loginfo.getLap().getServerapinfo().setClassnm(null);
						loginfo.getLap().getServerapinfo().setMethodnm(null);
					}
					// Error data belongs to this record only, so the next record starts without it.
					if (loginfo.getMsg() != null) loginfo.getMsg().setErrorinfo(new Errorinfo());
				}
				event = null;
				return messageBuf.toString();
		} else {
			// Plain mode: the message text alone, "null" for a null message, with no JSON or
			// thread state.
			messageBuf.append(""+a_message);
		}	
		
		event = null;
		return messageBuf.toString();
	}

	/**
	 * Sets the access part's PD flag from the flag argument. For the four data-operation messages
	 * whose SQL is already set, it then replaces that flag by a lookup of the table name. It also
	 * shortens long SQL. The finally block always attaches the access part and event info to
	 * analysisinfo, even after an exception. The accessinfo argument is replaced at once by the
	 * one taken from analysisinfo.
	 */
	private Analysisinfo extractTablenm(ILogger.PDFlag flag, Object a_message, Analysisinfo analysisinfo, Accessinfo accessinfo) {
		try{
	    	// With "sys.cd" set, the limit is re-read on each call; otherwise only while it is 0.
	    	// An unparsable value falls back to the LogConstant default.
	    	if(ApEnv.get("sys.cd") != null) {
	    		if(ApEnv.get("log.max.sql.len") != null) {
	    			try{
	        			MAX_SQL_LEN = Integer.parseInt(ApEnv.get("log.max.sql.len")+"");
	    			}catch(NumberFormatException e) {
	    				MAX_SQL_LEN = LogConstant._MAX_SQL_LEN;
	    			}
	    		} else {
	    			MAX_SQL_LEN = LogConstant._MAX_SQL_LEN;
	    		}
	    	}else {
	    		if(MAX_SQL_LEN == 0) {
		    		if(ApEnv.get("log.max.sql.len") != null) {
		    			try{
		        			MAX_SQL_LEN = Integer.parseInt(ApEnv.get("log.max.sql.len")+"");
		    			}catch(NumberFormatException e) {
		    				MAX_SQL_LEN = LogConstant._MAX_SQL_LEN;
		    			}
		    		} else {
		    			MAX_SQL_LEN = LogConstant._MAX_SQL_LEN;
		    		}
	    		}
	    	}
	    	
            accessinfo = analysisinfo.getAccessinfo();
            if(accessinfo == null) {
            	accessinfo = new Accessinfo();
            }
            
            // Only PDFlag.YES gives "Y"; every other value gives "N".
            if(flag.compareTo(ILogger.PDFlag.YES) == 0) {
            	accessinfo.setPdflag("Y");
            } else if(flag.compareTo(ILogger.PDFlag.NO) == 0) {
            	accessinfo.setPdflag("N");
            } else {
            	accessinfo.setPdflag("N");
            }

            
            if(a_message != null) {
            	
            	// The message must equal one of the four names exactly. In the lower-cased SQL,
            	// the pattern's third group is the word or schema.word after insert into, update
            	// or from; for example, select * from app.users where id=1 gives app.users,
            	// upper-cased to APP.USERS.
            	if(accessinfo !=null && 
        			   ((("" + a_message).compareTo("ADD_DATA") == 0) || 
        				(("" + a_message).compareTo("QUERY_DATA") == 0) || 
        				(("" + a_message).compareTo("DELETE_DATA") == 0) || 
        				(("" + a_message).compareTo("MODIFY_DATA") == 0)) && 
        			   (accessinfo.getSql() !=null)) {
            		//table name taken from the sql statement
	        		accessinfo.setTablenm(LogUtil.regexpparsestr(accessinfo.getSql().toLowerCase(), "(^\\s*)?(insert \\s*into\\s*|update \\s*|\\s*from\\s*)(\\w*\\.\\w*|\\w*)", 3).toUpperCase());
	            	// Reset to "N", so that on this path only a match in a configured table list
	            	// gives "Y", whatever flag was passed.
	            	accessinfo.setPdflag("N");
	            	
	            	//PD tables judge
	            	if( accessinfo.getTablenm() != null &&
 			            accessinfo.getTablenm().compareTo("") !=0){
	            		
	            	    // Both lists are split on single spaces and compared exactly, ignoring
	            	    // case; a match in either list sets "Y". For example, pdtables="USERS
	            	    // ORDERS" marks USERS.
	            	    if( ApEnv.get("pdtables") != null ){
	            	        String[] tables = ApEnv.get("pdtables").split(" ");
	            	        for (int i=0 ;i<tables.length ; i++ ) {
	            			    if(accessinfo.getTablenm().toUpperCase().compareTo(
	            			    			tables[i].toUpperCase()) == 0) {
	            			    	accessinfo.setPdflag("Y");
	            			        break;
	            			    }	
	            	        }
	            	    }
	            	    
	            	    if( ApEnv.get("log.pdtables") != null ){
	            	        String[] tables = ApEnv.get("log.pdtables").split(" ");
	            	        for (int i=0 ;i<tables.length ; i++ ) {
	            			    if(accessinfo.getTablenm().toUpperCase().compareTo(
	            			    			tables[i].toUpperCase()) == 0) {
	            			    	accessinfo.setPdflag("Y");
	            			        break;
	            			    }	
	            	        }
	            	    }            	    
            	    }
	            	
	            	//limit sql len
	            	if((ApEnv.get("log.max.sql.len") != null) && (MAX_SQL_LEN > 0) && accessinfo.getSql().length() > MAX_SQL_LEN) {
	                	// Shortens only when the key is set and the limit is positive; for
	                	// example, a limit of 10 on 25-character SQL keeps 10 characters plus "
	                	// ...".
	                	accessinfo.setSql(accessinfo.getSql().substring(0, MAX_SQL_LEN)+" ..." );
	            	}
	            	// Compares the possibly shortened SQL with the LogConstant default, not with
	            	// the configured limit.
	            	if(accessinfo.getSql().length() > LogConstant._MAX_SQL_LEN ) {
	            		accessinfo.setSqltoolong("Y");
	            	}
            	}
            }else {
            	// A null message replaces the access part with an empty one, dropping any SQL or
            	// flag it held.
            	accessinfo = new Accessinfo();
            }
            
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			analysisinfo.setAccessinfo(accessinfo);
			analysisinfo.setEventinfo(""+a_message);
		}
		return analysisinfo;
	}

	/**
	 * Loads the stack-trace limit. With a throwable, it fills the error message if none is set,
	 * adds FETDefineException code details and stores the stack trace dumped up to the limit.
	 * Without a throwable, it clears any stack trace left on the reused Errorinfo.
	 */
	private Errorinfo checkErroinfo(Throwable throwable, Errorinfo errorinfo) {
		
		//get log.max.stacktrace.len from properties file
		if(ApEnv.get("sys.cd") != null) {
			if(ApEnv.get("log.max.stacktrace.len") != null) {
				try{
					MAX_STACKTRACE_LEN = Integer.parseInt(ApEnv.get("log.max.stacktrace.len")+"");
				}catch(NumberFormatException e) {
					MAX_STACKTRACE_LEN = -1;
				}
			}
		}else {
			//load log.max.stacktrace.len from properties file
			if(MAX_STACKTRACE_LEN == 0) {
				if(ApEnv.get("log.max.stacktrace.len") != null) {
					try{
						MAX_STACKTRACE_LEN = Integer.parseInt(ApEnv.get("log.max.stacktrace.len")+"");
					}catch(NumberFormatException e) {
						MAX_STACKTRACE_LEN = -1;
					}
				}else {
					MAX_STACKTRACE_LEN = LogConstant._MAX_STACKTRACE_LEN;
				}
			}
		}
		
		if(throwable != null) {
			//write out first level exception when error msg is blank
			if(errorinfo.getErrormsg()==null) {
			    errorinfo.setErrormsg(throwable.getClass().getName()+" "+throwable.getMessage());
			}
		    // The exception's own code replaces the error code, and its description is appended to
		    // the error message.
		    if(throwable instanceof FETDefineException) {
		    	if(((FETDefineException) throwable).getErrorCode() != null ){
			        errorinfo.setErrorcode(((FETDefineException) throwable).getErrorCode().getErrorCode()+"");
			        errorinfo.setErrormsg(errorinfo.getErrormsg()+" " + ((FETDefineException) throwable).getErrorCode().getErrorDesc());
		    	}
		    }
			errorinfo.setStacktrace(LogUtil.dumpStackTrace(throwable, MAX_STACKTRACE_LEN));
		}else{
			// A reused Errorinfo would otherwise keep the stack trace from an earlier record on
			// the thread.
			if(errorinfo != null){
				errorinfo.setStacktrace(null);
			}
		}
		return errorinfo;
	}

	/**
	 * Loads the request-parameter limit, in the same way as the SQL limit, then shortens and flags
	 * long parameters. For example, with a limit of 100, a 150-character value becomes 100
	 * characters plus " ..."; that is 104 characters, which is over 100, so reqparamtoolong is
	 * "Y". A null argument returns a new empty Requestinfo.
	 */
	private Requestinfo checkreqparam(Requestinfo requestinfo) {
		
		if(requestinfo != null){

	    	if(ApEnv.get("sys.cd") != null) {
	    		if(ApEnv.get("log.max.reqparam.len") != null) {
	    			try{
	        			MAX_REQPARAM_LEN = Integer.parseInt(ApEnv.get("log.max.reqparam.len")+"");
	    			}catch(NumberFormatException e) {
	    				MAX_REQPARAM_LEN = LogConstant._MAX_REQPARAM_LEN;
	    			}
	    		}
	    	}else {
	    		if(MAX_REQPARAM_LEN == 0) {
		    		if(ApEnv.get("log.max.reqparam.len") != null) {
		    			try{
		        			MAX_REQPARAM_LEN = Integer.parseInt(ApEnv.get("log.max.reqparam.len")+"");
		    			}catch(NumberFormatException e) {
		    				MAX_REQPARAM_LEN = LogConstant._MAX_REQPARAM_LEN;
		    			}
		    		} else {
		    			MAX_REQPARAM_LEN = LogConstant._MAX_REQPARAM_LEN;
		    		}
	    		}
	    	}

        	if(requestinfo.getReqparam()!=null){
            //limit reqparam len
            if((ApEnv.get("log.max.reqparam.len") != null) && (MAX_REQPARAM_LEN > 0) &&	(requestinfo.getReqparam().length() > MAX_REQPARAM_LEN)) {
                requestinfo.setReqparam(requestinfo.getReqparam().substring(0, MAX_REQPARAM_LEN) + " ...");
            }
            // The too-long flag needs only a positive limit, so it can be set even when the key is
            // absent and nothing was shortened.
            if(requestinfo.getReqparam().length() > MAX_REQPARAM_LEN && MAX_REQPARAM_LEN >0) {
            	requestinfo.setReqparamtoolong("Y");
            }
        	}
		} else {
			requestinfo = new Requestinfo();
		}
		return requestinfo;
	}

	/**
	 * Makes sure the Loginfo has a Lur; an existing one is kept as is.
	 */
	private Loginfo updateLURinfo(Loginfo loginfo) {
		 
		Lur lur = null;
		 
		//lurinfo may be empty
		if(loginfo.getLur() == null) {
				lur = new Lur();
		}else{
			lur = loginfo.getLur();
		}
	        
	    if(lur.getObjectid() == null) {
	    }
	    
	    loginfo.setLur(lur);
	    return loginfo;
	}
	
	/**
	 * Makes sure Lpr and Serverprinfo exist, then refreshes free memory, IP and host name on each
	 * call. If a LogUtil call throws, the finally block still attaches the parts, and the Loginfo
	 * is returned.
	 */
	private Loginfo updateLPRinfo(Loginfo loginfo) {
		Lpr lpr = null;
		Serverprinfo serverprinfo = null;
		
		try{
			if(loginfo.getLpr() == null) {
				lpr = new Lpr();
			}else {
				lpr = loginfo.getLpr();
			}
			
			if(lpr.getServerprinfo() == null) {
				serverprinfo = new Serverprinfo();
			}else {
				serverprinfo = lpr.getServerprinfo();
			}
		
		serverprinfo.setFreemem(new BigDecimal(LogUtil.getFreememory()));
		serverprinfo.setServerip(LogUtil.getCurrentIP());
		serverprinfo.setServernm(LogUtil.getCurrentHost());
		}catch(Exception e){
			return loginfo;
		} finally {
			lpr.setServerprinfo(serverprinfo);
			loginfo.setLpr(lpr);
		}
	    return loginfo;
	}
	

	/**
	 * Reuses the thread's Lap. It creates a Serverapinfo when missing, with the system id from
	 * "sys.cd" if that key is set. It fills class and method names from the event's location when
	 * either is missing or empty, and makes sure a Clientapinfo exists. The finally block
	 * reattaches the parts even after an exception.
	 */
	private Loginfo updateLAPinfo(LoggingEvent event, Loginfo loginfo) {
		Lap lap = new Lap();
		Serverapinfo serverapinfo = null;
        Clientapinfo clientapinfo = null;
		
		try{

			if(loginfo.getLap() == null) {
				lap = new Lap();
			}else {
				lap = loginfo.getLap();
			}
			
			//check serverapinfo object is empty or not
			if(lap.getServerapinfo() == null) {
				serverapinfo = new Serverapinfo();
				if(ApEnv.get("sys.cd") != null) {
					serverapinfo.setSysid(ApEnv.get("sys.cd"));
					lap.setServerapinfo(serverapinfo);
				}
			}else {
				serverapinfo = lap.getServerapinfo();
			}
			
			//check serverapinfo.classnm is empty or not
			if((serverapinfo.getClassnm() == null || serverapinfo.getClassnm().compareTo("")==0) && event != null  ) {
				serverapinfo.setClassnm(event.getLocationInformation().getClassName());
	            //Assign method
				serverapinfo.setMethodnm(event.getLocationInformation().getMethodName()); 
			}
			if((serverapinfo.getMethodnm() == null || serverapinfo.getMethodnm().compareTo("")==0) && event != null  )  {
				serverapinfo.setClassnm(event.getLocationInformation().getClassName());
	            //Assign method
				serverapinfo.setMethodnm(event.getLocationInformation().getMethodName()); 
			}

			//check clientapinfo object is empty or not
	        if(lap.getClientapinfo() == null) {
			    clientapinfo = new Clientapinfo();
			}else{
				clientapinfo = lap.getClientapinfo();
			}
	        
			lap.setServerapinfo(serverapinfo);
			lap.setClientapinfo(clientapinfo);
			
			if(lap.getClientapinfo() != null){
				clientapinfo = lap.getClientapinfo();
			}else {
			    clientapinfo = new Clientapinfo();
			}
		} catch(Exception e) {
			return loginfo;
		} finally {
			// Runs on both the normal and the exception path, so the Lap is attached to the
			// Loginfo in either case.
			lap.setServerapinfo(serverapinfo);
			lap.setClientapinfo(clientapinfo);
			loginfo.setLap(lap);
			event = null;
		}
		return loginfo;
	}
	
	/**
	 *
	 * @param a_message
     */
	public final void info(Object a_message) {
		if (super.isEnabledFor(Level.INFO)) {
			super.log(FQCN, 
					Level.INFO, 
					getFetLoggerMessage(Level.INFO, ILogger.PDFlag.NO, null, a_message, null, null, null), 
					null);
		}
	}

	/**
	 *
	 * @param a_message
     * @param a_throwable
     */
	public final void info(Object a_message, Throwable a_throwable) {
		if (super.isEnabledFor(Level.INFO)) {
			super.log(FQCN, 
					Level.INFO, 
					getFetLoggerMessage(Level.INFO, ILogger.PDFlag.NO, null, a_message, null, a_throwable, null), 
					a_throwable);
		}
	}

	/**
	 *
	 * @return 
	 */
	@Override
	public boolean isDebugEnabled() {
		// Reflects the log4j level only; it is independent of debugMode.
		return super.isDebugEnabled();
	}
	
	/**
	 * Reports the flag that getFetLoggerMessage sets when "log.debugflag" is configured.
	 */
	public boolean isDebugMode() {
		return this.debugMode;
	}

	/**
	 * 
	 * @param debugMode 
	 */
	public void setDebugMode(final boolean debugMode) {
		this.debugMode = debugMode;
	}
	
	/**
	 * @param a_message 
	 */
	public final void warn(Object a_message) {
		if (super.isEnabledFor(Level.WARN)) {
			super.log(FQCN, 
					Level.WARN, 
					getFetLoggerMessage(Level.WARN, ILogger.PDFlag.NO, null, a_message, null, null, null), 
					null);
		}
	}

	/**
	 * @param a_message
	 * @param a_throwable 
	 */
	public final void warn(Object a_message, Throwable a_throwable) {
		if (super.isEnabledFor(Level.WARN)) {
			super.log(FQCN, 
					Level.WARN, 
					getFetLoggerMessage(Level.WARN, ILogger.PDFlag.NO, null, a_message, null, a_throwable, null), 
					a_throwable);
		}
	}
	
	/**
	 * @param a_message
	 */
	public void analysis(String refid, Object a_message) {
		// Logs at the custom ANALYSIS_LEVEL, whose records take the analysis path in
		// getFetLoggerMessage.
		if (super.isEnabledFor(AnalysisLevel.ANALYSIS_LEVEL)) {
			super.log(FQCN, 
					AnalysisLevel.ANALYSIS_LEVEL, 
					getFetLoggerMessage(AnalysisLevel.ANALYSIS_LEVEL, ILogger.PDFlag.NO, refid, a_message, null, null, null), 
					null);
		}
		
	}
	
	/**
	 * @param a_message message object
	 * @param throwable thrown object
	 */
	public void analysis (String refid, Object a_message, Throwable throwable) {
		if (super.isEnabledFor(AnalysisLevel.ANALYSIS_LEVEL)) {
			super.log(FQCN, 
					AnalysisLevel.ANALYSIS_LEVEL, 
					getFetLoggerMessage(AnalysisLevel.ANALYSIS_LEVEL, ILogger.PDFlag.NO, refid, a_message, null, throwable, null), 
					throwable);
		}
	}
	
	/**
	 * @param a_message message object
	 */
	public final void analysis(Object a_message) {
		if (super.isEnabledFor(AnalysisLevel.ANALYSIS_LEVEL)) {
			super.log(FQCN, 
					AnalysisLevel.ANALYSIS_LEVEL, 
					getFetLoggerMessage(AnalysisLevel.ANALYSIS_LEVEL, ILogger.PDFlag.NO, null, a_message, null, null, null),
					null);
		}
	}
	
	/**
	 * @param a_message message object
	 * @param throwable thrown object
	 */
	public final void analysis (Object a_message, Throwable throwable) {
		if (super.isEnabledFor(AnalysisLevel.ANALYSIS_LEVEL)) {
			super.log( 	FQCN, 
						AnalysisLevel.ANALYSIS_LEVEL, 
						getFetLoggerMessage(AnalysisLevel.ANALYSIS_LEVEL, ILogger.PDFlag.NO, null, a_message, null, throwable, null), 
						throwable);
		}
	}
	
	/**
	 *
	 * @param a_message
     */
	public final void pdp(Object a_message) {
		// Checks the level and then delegates with PDFlag.NO; the delegate checks the level again.
		if (super.isEnabledFor(PDPLevel.PDP_LEVEL)) {
			pdp(ILogger.PDFlag.NO, a_message);
		}
	}
	
	/**
	 *
	 * @param a_message
	 * @param throwable
     */
	public final void pdp(Object a_message, Throwable throwable) {
		if (super.isEnabledFor(PDPLevel.PDP_LEVEL)) {
			pdp(ILogger.PDFlag.NO, a_message, throwable);
		}
	}
	
	/**
	 * 
	 * @return
	 */
	public Loginfo getLoginfoInstance() {
		// Builds a complete skeleton: user, application (server and client), process (server and
		// client) and a Msg with debug and analysis parts. Error and request parts are left out;
		// getFetLoggerMessage creates them on first use. The "DEBUG" level and the start timestamp
		// are placeholders, replaced when a record is serialized.
		Loginfo loginfo = new Loginfo();
		
		Lur lur = new Lur();
		
		Lap lap = new Lap();
		Serverapinfo serverapinfo = new Serverapinfo();
        Clientapinfo clientapinfo = new Clientapinfo();
        lap.setServerapinfo(serverapinfo);
        lap.setClientapinfo(clientapinfo);
        
        Lpr lpr = new Lpr();
        Clientprinfo clientprinfo = new Clientprinfo();
        Serverprinfo serverprinfo = new Serverprinfo();
        lpr.setClientprinfo(clientprinfo);
        lpr.setServerprinfo(serverprinfo);
        
        Msg msg = new Msg();
        Debuginfo debuginfo = new Debuginfo();
        Analysisinfo analysisinfo = new Analysisinfo();
        Accessinfo accessinfo = new Accessinfo();
        analysisinfo.setAccessinfo(accessinfo);

        loginfo.setLvl("DEBUG");
        loginfo.setLur(lur);
        loginfo.setLap(lap);
        loginfo.setLst(LogUtil.getCurrentDateTimes());
        loginfo.setLpr(lpr);
        
        msg.setDebuginfo(debuginfo);
        msg.setAnalysisinfo(analysisinfo);
        loginfo.setMsg(msg);
        
		return loginfo;
	}

	/**
	 * @param flag
	 *            ,pd flag, it should be YES or NO
	 * @param a_message
	 *            , message
	 */
	public void pdp(ILogger.PDFlag flag, Object a_message) {
		// The flag reaches extractTablenm only on the analysis path; on the other path it has no
		// effect.
		if (super.isEnabledFor(PDPLevel.PDP_LEVEL)) {
			super.log(	FQCN, 
					PDPLevel.PDP_LEVEL, 
					getFetLoggerMessage(PDPLevel.PDP_LEVEL, flag, null, a_message, null, null, null), 
					null);
		}
	}
	
	/**
	 * @param a_message message object
	 * @param throwable thrown object
	 */
	public void pdp ( ILogger.PDFlag flag, Object a_message, Throwable throwable) {
		// Delegates with no params.
		pdp(flag, a_message, null, throwable);
	}
	
	/**
	 * On the analysis path, params are serialized to JSON into the access part.
	 */
	public void pdp ( ILogger.PDFlag flag, Object a_message, Map params, Throwable throwable) {
		if (super.isEnabledFor(PDPLevel.PDP_LEVEL)) {
			super.log(	FQCN, 
					PDPLevel.PDP_LEVEL, 
					getFetLoggerMessage(PDPLevel.PDP_LEVEL, flag, null, a_message, null, throwable, params), 
					throwable);
		}
	}

	/**
	 * The cast selects the Object overload; without it, this method would call itself without end.
	 */
	public void analysis(String a_message) {
		analysis((Object) a_message);
	}
	
	public void analysis(String a_message, Throwable throwable) {
		analysis((Object) a_message, throwable);
	}
	
	/**
	 * Same cast reason as analysis(String): it picks the Object overload rather than this one.
	 */
	public void pdp(String a_message) {
		pdp((Object) a_message);
	}
	
	public void pdp(ILogger.PDFlag flag, String a_message) {
		pdp(flag, (Object) a_message);
	}
	
	public void pdp(String a_message, Throwable throwable) {
		pdp((Object) a_message, throwable);
	}
	
	public void pdp(ILogger.PDFlag flag, String a_message, Throwable throwable) {
		pdp(flag, (Object) a_message, throwable);
	}
	
	public void pdp(ILogger.PDFlag flag, String a_message, Map params, Throwable throwable) {
		pdp(flag, (Object) a_message, params, throwable);
	}
	
	public void pdp(ILogger.PDFlag flag, String a_message, Map params) {
		pdp(flag, (Object) a_message, params, null);
	}
	
	/**
	 *
	 * @param flag
	 * @return
	 */
	private String getCurrentDateTimes (int flag) {
		// Formats the current local time as year-month-day hours:minutes:seconds, padded to two
		// digits; with flag 1, milliseconds are added after a dot.
		String datetime = "";
	    Calendar cal = new GregorianCalendar();
	    int year=cal.get(Calendar.YEAR);
	    // Calendar.MONTH counts from 0, so 1 is added to get the usual month number.
	    int month=cal.get(Calendar.MONTH)+1;
	    int day=cal.get(Calendar.DAY_OF_MONTH);
	    int hour=cal.get(Calendar.HOUR_OF_DAY);
	    int min=cal.get(Calendar.MINUTE);
	    int sec=cal.get(Calendar.SECOND);
	    int msec=cal.get(Calendar.MILLISECOND);
	    
	    StringBuffer buf=new StringBuffer(20);
	    buf.append(year);buf.append('-');
	    if(month<10) buf.append('0');buf.append(month);buf.append('-');
	    if(day<10) buf.append('0');buf.append(day);buf.append(' ');
	    if(hour<10) buf.append('0');buf.append(hour);buf.append(':');
	    if(min<10) buf.append('0');buf.append(min);buf.append(':');
	    if(sec<10) buf.append('0');buf.append(sec);
	    if(flag == 1) {
	    	// Pads milliseconds to three digits; for example, 7 gives "007" and 42 gives "042".
	    	buf.append(".");if(msec<100) buf.append('0');if(msec<10) buf.append('0');buf.append(msec);
	    }
	    datetime = buf.toString();
	    cal=null;
	    buf=null;
        return datetime;  
	}

}
