package com.peltarel.generic.logger.log4j;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.log4j.FileAppender;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Write daily log into daily using file extension.
 */
public class DatedFileAppender extends FileAppender {

	/**
	 * The date is appended to the configured name. The quoted dot is literal, so app.log becomes
	 * app.log.<year>-<month>-<day>.
	 */
	private String datePattern = "'.'yyyy-MM-dd";
	private Calendar tmpdate=null;
	private SimpleDateFormat sdf=null;
	/**
	 * Start of the next local day, in milliseconds.
	 */
	private long nextChkPoint=0;
	private String orgFileName=null;

	public void setDatePattern(String pattern) {
		datePattern = pattern;
	}

	public String getDatePattern() {
		return datePattern;
	}

	@Override
	public void activateOptions() {
		if (datePattern != null && fileName != null) {
			sdf =new SimpleDateFormat(datePattern);
			// Keeps the undated name, because fileName is overwritten with the dated name on every
			// refresh.
			orgFileName=fileName;
			//first time using begin time point
			refresh();
		} else {
			LogLog.error("Either File or DatePattern options are not set for appender [" + name + "].");
		}
		//refresh and get a openStream to file
		super.activateOptions();
	}

	@Override
	public void append(LoggingEvent event) {
		// The file switches on the first event at or after midnight. If no event arrives, no new
		// file is opened. Without a date format, no switch ever happens.
		if(System.currentTimeMillis()>=nextChkPoint &&sdf!=null){
			refresh();
			super.activateOptions();
		}

		// Like the parent, an appender with no open file or no layout writes nothing.
		if (checkEntryConditions()) subAppend(event);

	}

	private void refresh(){
		tmpdate=Calendar.getInstance();
		fileName=orgFileName+sdf.format(tmpdate.getTime());
		goNextDate(tmpdate);
		nextChkPoint=tmpdate.getTime().getTime();
	}

	/**
	 * use calendar setting next date
	 * @param base
	 * @return
	 */
	private Calendar goNextDate(Calendar base){
		int year = base.get(Calendar.YEAR);
		int month = base.get(Calendar.MONTH);
		int day = base.get(Calendar.DAY_OF_MONTH) + 1;
		// clear() drops the time fields, so the result is midnight. A day past the end of the
		// month rolls over, for example January 32 becomes February 1.
		base.clear();
		base.set(year, month, day);
		return base;
	}
}
