package com.peltarel.generic.logger.log4j;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.TriggeringEventEvaluator;

/**
 * HITS model log monitor. It triggers when the log level is at least the trigger level
 * (ERROR by default) and the log content contains one of the comma-separated trigger strings,
 * if any are set.
 */
public class HITSLogMonitorEvaluator implements TriggeringEventEvaluator,ConfigurableEvaluator {

    /**
     * Used when no level is set or the level name is not recognised.
     */
    public static final Level DEF_LEVEL =Level.ERROR;

    private String triggerString[];
    private Level triggerLevel =DEF_LEVEL;

    public void setTriggerString(String s) {
        if(StringUtils.isNotBlank(s)){
            // Blank input keeps the earlier list. Only the outer whitespace is trimmed and empty
            // entries are dropped, so "A, B,,C" gives "A", " B" and "C".
            triggerString=StringUtils.split(s.trim(),",");
        }
    }

    public void setTriggerLevel(String s) {
        if(StringUtils.isNotBlank(s)){
            // An unknown name falls back to ERROR.
            triggerLevel = Level.toLevel(s.trim(), DEF_LEVEL);
        }
    }

    public boolean isTriggeringEvent(LoggingEvent loggingEvent) {

        return (loggingEvent.getLevel().isGreaterOrEqual(triggerLevel)
        		&& containsTriggeringString(loggingEvent));
    }

    private boolean containsTriggeringString(LoggingEvent loggingEvent) {
        boolean contains =false;

        if (triggerString !=null && triggerString.length > 0) {
            // Case-sensitive substring match against any of the entries. A null message never
            // matches.
            if (StringUtils.indexOfAny(loggingEvent.getRenderedMessage(), triggerString) > -1) {
            	
                contains =true;
            }
        } else {
            //not design triggerString just as the greaterOrEqual triggerLevel and return true
            contains =true;
        }

        return contains;
    }
}
