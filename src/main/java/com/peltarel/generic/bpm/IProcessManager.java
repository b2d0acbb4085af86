/*
 * Declares six lifecycle operations on process instances, each in two overloads that return the
 * affected instance.
 */
package com.peltarel.generic.bpm;

import java.util.Map;

public interface IProcessManager {
    /**
     * This set of overloads takes a single string argument and no separate process id.
     */
    IProcessInstance start(String values);
    IProcessInstance suspend(String values);
    IProcessInstance resume(String values);
    IProcessInstance skip(String values);
    IProcessInstance stop(String values);
    IProcessInstance complete(String values);

    /**
     * These overloads name the process by id and pass values as a map.
     */
    IProcessInstance start(String processId, Map<String, Object> values);
    IProcessInstance suspend(String processId, Map<String, Object> values);
    IProcessInstance resume(String processId, Map<String, Object> values);
    IProcessInstance skip(String processId, Map<String, Object> values);
    IProcessInstance stop(String processId, Map<String, Object> values);
    IProcessInstance complete(String processId, Map<String, Object> values);
}
