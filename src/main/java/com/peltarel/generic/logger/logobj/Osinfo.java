/*
 * Holds three optional string properties under an osinfo XML element, bound by field and
 * Java-serializable. Each has a getter, an unchecked setter and an isSet method that tests for
 * null.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "osinfo")
public class Osinfo
    implements Serializable
{

    // Fixed so serialized objects stay readable after fields change.
    private static final long serialVersionUID = 1L;
    protected String osname;
    protected String osversion;
    protected String osarchitecture;

    public String getOsname() {
        return osname;
    }


    public void setOsname(String value) {
        osname = value;
    }


    // False only for null. An empty osname still counts as set, and the three properties are
    // tested independently.
    public boolean isSetOsname() {
        return (osname!= null);
    }

    public String getOsversion() {
        return osversion;
    }


    public void setOsversion(String value) {
        osversion = value;
    }


    public boolean isSetOsversion() {
        return (osversion!= null);
    }

    public String getOsarchitecture() {
        return osarchitecture;
    }


    public void setOsarchitecture(String value) {
        osarchitecture = value;
    }


    public boolean isSetOsarchitecture() {
        return (osarchitecture!= null);
    }

}
