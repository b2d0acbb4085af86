package com.peltarel.generic.logger.log4j;

/**
 * When an evaluator must get the configuration from log4j xml file,
 * it implements ConfigurableEvaluator in order that the appender
 * can call setter method from its own fields to import the configuration.
 *
 */
public interface ConfigurableEvaluator {

    /**
     * get the value from triggerString field of appender
     * @param s
     */
    public void setTriggerString(String s);

    /**
     * get the value from triggerLevel field of appender
     * @param s
     */
    public void setTriggerLevel(String s);
}
