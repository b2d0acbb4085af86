/*
 * Read-only view of one process instance: its numeric id, its definition and an integer state.
 */
package com.peltarel.generic.bpm;

public interface IProcessInstance {
    long getId();
    String getProcessId();
    String getProcessName();
    IProcess getProcess();
    int getState();
}
