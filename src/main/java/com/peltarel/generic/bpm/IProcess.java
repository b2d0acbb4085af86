/*
 * Read-only process definition descriptor: id, name, package, type, version and a metadata map.
 */
package com.peltarel.generic.bpm;

import java.util.Map;

public interface IProcess {
    String getId();
    String getName();
    String getPackageName();
    String getType();
    String getVersion();
    Map<String, Object> getMetaData();
}
