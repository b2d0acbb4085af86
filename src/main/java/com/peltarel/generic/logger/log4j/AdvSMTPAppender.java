package com.peltarel.generic.logger.log4j;

import org.apache.log4j.net.SMTPAppender;
import org.apache.log4j.spi.TriggeringEventEvaluator;

/**
 * The friendly SMTPAppender.
 * <p>Originally, SMTPAppender triggers the email sending just as log level ERROR occurs,
 * now we extend the feature.
 * <p>The appender has a default evaluator which can decide a email sending by comparing whether the
 * string from triggerString field is contained in log message. For instance, log4j.appender.HITSLogMonitor.triggerString=ABC123
 * Your app throws an exception which contains the keyword "ABC123"
 * <p>if you need, you can override it by assigning a new evaluator.
 *
 */
public class AdvSMTPAppender extends SMTPAppender {
    /**
     * Both values are also kept here, so they can be pushed again when setEvaluatorClass replaces
     * the evaluator, whatever order the properties are set in.
     */
    private String triggerString;
    private String triggerLevel;

    public AdvSMTPAppender() {
        super(new HITSLogMonitorEvaluator());
    }

    public AdvSMTPAppender(TriggeringEventEvaluator evaluator) {
        super(evaluator);
    }

    /**
     * Only evaluators that accept configuration receive the value. Others ignore it.
     */
    public void setTriggerString(String triggerString) {
        this.triggerString = triggerString;
        if(evaluator instanceof ConfigurableEvaluator){
            ConfigurableEvaluator fEvaluator =(ConfigurableEvaluator)evaluator;
            fEvaluator.setTriggerString(triggerString);
        }
    }

    public void setTriggerLevel(String triggerLevel) {
        this.triggerLevel = triggerLevel;
        if(evaluator instanceof ConfigurableEvaluator){
            ConfigurableEvaluator fEvaluator =(ConfigurableEvaluator)evaluator;
            fEvaluator.setTriggerLevel(triggerLevel);
        }
    }

    @Override
    public void setEvaluatorClass(String value) {
        // Skips creating a new instance when the named class is already in place, so the values
        // already pushed into it are kept.
        if(evaluator==null ||!value.equals(evaluator.getClass().getName())){
            super.setEvaluatorClass(value);
        }
        // A new evaluator starts without settings, so the stored ones are pushed again.
        // HITSLogMonitorEvaluator ignores null or blank values.
        if(evaluator instanceof ConfigurableEvaluator){
            ConfigurableEvaluator fEvaluator =(ConfigurableEvaluator)evaluator;
            fEvaluator.setTriggerString(triggerString);
            fEvaluator.setTriggerLevel(triggerLevel);
        }
    }
}
