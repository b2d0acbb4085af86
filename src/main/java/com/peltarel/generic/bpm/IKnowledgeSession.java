/*
 * Declares a session contract for process instances: create or start them from a process id with
 * optional parameters, then start, fetch, list or abort them by numeric id.
 */
package com.peltarel.generic.bpm;

import java.util.Collection;
import java.util.Map;

public interface IKnowledgeSession {
    IProcessInstance createProcessInstance(String processId, Map<String, Object> parameters);
    IProcessInstance startProcess(String processId);
    IProcessInstance startProcess(String processId, Map<String, Object> parameters);
    IProcessInstance startProcessInstance(long id);
    Collection<IProcessInstance> getProcessInstances();
    IProcessInstance getProcessInstance(long id);
    void abortProcessInstance(long id);
}
