/*
 * Constants shared by the logging package: a charset name, a schema resource path, context key
 * names, level names, output-format names, configuration property keys, default length limits,
 * delimiters, and the nested EventType names. Fields of an interface are implicitly public, static
 * and final, so callers can read them as LogConstant.X or inherit them by implementing the
 * interface. Each EventType value is the same text as its field name.
 */
package com.peltarel.generic.logger.constant;

/**
 * <p>Log 常數物件</p>
 */
public interface LogConstant {

	/**
	 * A charset name in the form that Charset.forName and String.getBytes(String) accept.
	 */
	public static final String CHARSET = "UTF-8";

	/**
	 * A label held as one string that contains a space; compare it only as whole, opaque text.
	 */
	public static final String APLOG_XMLVERSION = "1.0.6 20151216";
        
	/**
	 * The leading slash makes Class.getResource resolve this path from the classpath root, not
	 * from the caller's package.
	 */
	public static final String xsdfile  = "/com/peltarel/generic/logger/log4j/fetcrmlog.xsd";
	
	/**
	 * Names for context entries. Field names and values can differ, for example
	 * _FETBUSINESSPROCESSID holds "_fetbpid", so search by the value as well as by the name.
	 */
	public static final String _LOGOBJ = "_LOGOBJ";

	public static final String _ANONYMOUS = "anonymous";

	public static final String _CTID = "_ctid";

	public static final String _BPID = "_bpid";

	public static final String _TGTID = "_tgtid";
	
	public static final String _OBJECTID = "_objectid";

	public static final String _FETTHREADID = "_fetthreadid";

	public static final String _FETBUSINESSPROCESSID = "_fetbpid";

	public static final String _FETXPROCESSID = "_fetxpid";

	/**
	 * DEBUG through FATAL spell the standard log4j level names; ANALYSIS and PDP below are not
	 * log4j levels, so Level.toLevel falls back to its default for them.
	 */
	public static final String _DEBUG = "DEBUG";

	public static final String _INFO = "INFO";

	public static final String _WARN = "WARN";

	public static final String _ERROR = "ERROR";

	public static final String _FATAL = "FATAL";

	public static final String _ANALYSIS = "ANALYSIS";

	public static final String _PDP = "PDP";

	/**
	 * The two output-format values, NORMAL and JSON.
	 */
	public final static String _LOG_NORMAL_FORMAT = "NORMAL";

	public final static String _LOG_JSON_FORMAT = "JSON";

	/**
	 * Property key names. Two settings each have two keys, a bare or upper-case _ORG key and a
	 * "log." key, namely pdtables and the output format.
	 */
	public final static String APENV_SYSCD = "sys.cd";
	
	public final static String APENV_PDTABLES_ORG = "pdtables";

	public final static String APENV_PDTABLES = "log.pdtables";

	public final static String APENV_DEBUGFLAG = "log.debugflag";

	public final static String APENV_LOG_FORMAT_ORG = "LOG_FORMAT";

	public final static String APENV_LOG_FORMAT = "log.outputformat";

	/**
	 * The only property key here with neither a "log." nor a "sys." prefix.
	 */
	public final static String APENV_AP_PACKAGE_PREFIX = "packageprefix";

	/**
	 * Keys whose names match the _MAX_* defaults further down.
	 */
	public final static String APENV_MAX_STACKTRACE_LEN = "log.max.stacktrace.len";

	public final static String APENV_MAX_SQL_LEN = "log.max.sql.len";

	public final static String APENV_MAX_REQPARAM_LEN = "log.max.reqparam.len";

	public final static String INITIAL_ENV = "log.apinit.property";

	/**
	 * Y and N flag values; PDFLAG and TOOLONGFLAG use the same letters.
	 */
	public final static String PDFLAG_YES = "Y";

	public final static String PDFLAG_NO = "N";

	public final static String TOOLONGFLAG_YES = "Y";

	public final static String TOOLONGFLAG_NO = "N";

	/**
	 * The SQL and request-parameter defaults are both 4096, and the stack-trace default is 20.
	 */
	public static final int _MAX_SQL_LEN = 4096;

	public static final int _MAX_REQPARAM_LEN = 4096;

	public static final int _MAX_STACKTRACE_LEN = 20;

	/**
	 * The delimiters are a single space, a caret and an underscore.
	 */
	public static final String _DELIMITER = " ";

	public static final String _PDPDELIMITER = "^";

	public static final String _DL  = "_";
	
    /**
     * A class nested in an interface is implicitly public and static. Names often come in pairs,
     * such as REQUEST_AJAX and REQUESTED_AJAX, or INVOKE_DAO and INVOKED_DAO.
     */
    public static class EventType {

    	public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";

    	public static final String LOGIN_FAILURE = "LOGIN_FAILURE";

    	public static final String LOGOUT_SUCCESS = "LOGOUT_SUCCESS";

    	public static final String LOGOUT_FAILURE = "LOGOUT_FAILURE";

    	public static final String SESSION_TIMEOUT = "SESSION_TIMEOUT";

    	public static final String ADD_DATA = "ADD_DATA";

    	public static final String DELETE_DATA = "DELETE_DATA";

    	public static final String QUERY_DATA = "QUERY_DATA";

    	public static final String MODIFY_DATA = "MODIFY_DATA";

    	public static final String REQUEST = "REQUEST";

    	public static final String REQUESTED = "REQUESTED";

    	public static final String ACTION = "ACTION";

    	public static final String REQUEST_ACTION = "REQUEST_ACTION";

    	public static final String REQUESTED_ACTION = "REQUESTED_ACTION";

    	public static final String SHOW_APPART = "SHOW_APPART";

    	public static final String LOAD_APPART_CONFIG = "LOAD_APPART_CONFIG";

    	public static final String LOADED_APPART_CONFIG = "LOADED_APPART_CONFIG";

    	public static final String LOAD_APPART_CONTROLLER = "LOAD_APPART_CONTROLLER";

    	public static final String LOADED_APPART_CONTROLLER = "LOADED_APPART_CONTROLLER";

    	public static final String LOAD_APPART_VIEW = "LOAD_APPART_VIEW";

    	public static final String LOADED_APPART_VIEW = "LOADED_APPART_VIEW";

    	/**
    	 * Has no LOAD counterpart; it is an extra outcome of the LOAD_APPART_VIEW step.
    	 */
    	public static final String LOADED_APPART_VIEW_FROM_CACHE = "LOADED_APPART_VIEW_FROM_CACHE";

    	public static final String REQUEST_AJAX = "REQUEST_AJAX";

    	public static final String REQUESTED_AJAX = "REQUESTED_AJAX";

    	public static final String REQUEST_MWARESERVICE = "REQUEST_MWARESERVICE";

    	public static final String REQUESTED_MWARESERVICE = "REQUESTED_MWARESERVICE";

    	public static final String INVOKE_MWARE = "INVOKE_MWARE";

    	public static final String INVOKED_MWARE = "INVOKED_MWARE";

        public static final String INVOKE_DAO = "INVOKE_DAO";

    	public static final String INVOKED_DAO = "INVOKED_DAO";

        public static final String INVOKE_FACADE = "INVOKE_FACADE";

    	public static final String INVOKED_FACADE = "INVOKED_FACADE";

    	public static final String INVOKE_SERVICE = "INVOKE_SERVICE";

    	public static final String INVOKED_SERVICE = "INVOKED_SERVICE";

    	public static final String INVOKE_WEBSERVICE_CONSUMER = "INVOKE_WEBSERVICE_CONSUMER";

    	public static final String INVOKED_WEBSERVICE_CONSUMER = "INVOKED_WEBSERVICE_CONSUMER";

    	public static final String INVOKE_WEBSERVICE_PROVIDER = "INVOKE_WEBSERVICE_PROVIDER";

    	public static final String INVOKED_WEBSERVICE_PROVIDER = "INVOKED_WEBSERVICE_PROVIDER";

    	public static final String INVOKE_URL_CONSUMER = "INVOKE_URL_CONSUMER";

    	public static final String INVOKED_URL_CONSUMER = "INVOKED_URL_CONSUMER";

    	public static final String INVOKE_URL_PROVIDER = "INVOKE_URL_PROVIDER";

    	public static final String INVOKED_URL_PROVIDER = "INVOKED_URL_PROVIDER";

    	public static final String INVOKE_API_CONSUMER = "INVOKE_API_CONSUMER";

    	public static final String INVOKED_API_CONSUMER = "INVOKED_API_CONSUMER";

    	public static final String INVOKE_API_PROVIDER = "INVOKE_API_PROVIDER";

    	public static final String INVOKED_API_PROVIDER = "INVOKED_API_PROVIDER";

		/**
		 * User-interface click events, one for each kind of control.
		 */
		public static final String CLICKED_MENU = "CLICKED_MENU";

		public static final String CLICKED_MENUTAB = "CLICKED_MENUTAB";

		public static final String CLICKED_BUTTON = "CLICKED_BUTTON";

		public static final String CLICKED_COMBOBOX = "CLICKED_COMBOBOX";

		public static final String CLICKED_RADIO = "CLICKED_RADIO";

		public static final String CLICKED_TEXTFIELD = "CLICKED_TEXTFIELD";

	}
}
