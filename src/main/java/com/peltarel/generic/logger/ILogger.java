package com.peltarel.generic.logger;

import com.peltarel.generic.logger.logobj.Loginfo;

import java.util.Map;

/**
 * Logging facade obtained through LoggerFactory. The code-taking overloads of error and fatal
 * carry an error code next to the message.
 */
public interface ILogger {
	
	/**
	 * used to flag Post-Deploy log whether to output or ignor<br/>
	 * NO:<br/>
	 * Post-Deploy log would not be created any more
	 *YES:
	 *Post-Deploy log will be created whether output on console or file
	 */
	enum PDFlag {
		/**
		 * NO suppresses the Post-Deploy entry entirely; YES emits it to whichever output is
		 * configured.
		 */
		YES, NO
	}
	
	enum TooLong {
		YES, NO
	}
	
	/**
	 * @param message
	 */
	public abstract void warn(Object message);

	/**
	 * @param message
	 */
	public abstract void debug(Object message);

	/**
	 * @param message
	 */
	public abstract void info(Object message);

	/**
	 * @param message
	 */
	public abstract void error(Object message);

	/**
	 * @param message
	 */
	public abstract void fatal(Object message);


	/**
	 * @param code
	 * @param message
	 */	
	public abstract void fatal(String code, Object message);
	
	/**
	 * @param code
	 * @param message
	 */	
	public abstract void error(String code, Object message);


	/**
	 * @param message
	 * @param t
	 */
	public abstract void debug(Object message, Throwable t);

	/**
	 * @param message
	 * @param t
	 */
	public abstract void warn(Object message, Throwable t);

	/**
	 * @param message
	 * @param t
	 */
	public abstract void info(Object message, Throwable t);
	
	/**
	 * pass String code and Exception as parameter in message, 
	 * and you have to encode an error description regarding the scene)
	 * @param code
	 * @param message
	 * @param t
	 */
	public abstract void fatal(final String code, final Object message, final Throwable t);
	
	/**
	 * pass String code and Exception as parameter in message, 
	 * and you have to encode an error description regarding the scene)
	 * @param code
	 * @param message
	 * @param t
	 */
	public abstract void error(final String code, final Object message, final Throwable t);
	
	/**
	 * Log a message object with the TRACE level.
	 * @param arg0 the message to log.
	 */
	public abstract void trace(Object arg0);
	
	/**
	 * Log a message object with the TRACE level.
	 * @param message the message to log.
	 * @param t the throwable
	 */
	public abstract void trace(Object message, Throwable t);
	
	public abstract void analysis(String message);
	
	public abstract void analysis(String message,Throwable t);
	
	/**
	 * @param message who becomes analysis flag
	 * @param prefix 
	 */
	public abstract void analysis(String message,Object prefix);
	
	/**
	 * @param message who becomes analysis flag
	 * @param str
	 * @param t
	 */
	public abstract void analysis(String message,Object str,Throwable t);
	
	public abstract void pdp(String message);
	
	/**
	 * put a Post-Deploy log in console 
	 * @param flag YES|NO
	 * @param message
	 */
	public abstract void pdp(PDFlag flag, String message);
	
	/**
	 * detail just like {@link ILogger#pdp(PDFlag, String)}
	 * add a Map paramter to indicate which one faced exceptions
	 * @param flag YES|NO
	 * @param message
	 * @param map a key-value pair
	 * @param t pass Exception variable
	 */
	public abstract void pdp(PDFlag flag, String message,Map map, Throwable t);
		
	public abstract boolean isDebugEnabled();
	
	public abstract boolean isDebugMode();

	/**
	 * Pairs with isDebugMode, which reads the value set here.
	 */
	public abstract void setDebugMode(boolean debugmode);
	
	public abstract Loginfo getLoginfoInstance();

}
