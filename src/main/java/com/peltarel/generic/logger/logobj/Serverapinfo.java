/*
 * Holds four optional string properties under a serverapinfo XML element, bound by field through
 * JAXB and Java-serializable. Each has a getter, a setter that stores the value unchecked, and an
 * isSet method that returns true for any non-null value, including an empty string.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element names come from the field names, so renaming classnm or methodnm changes the XML. The
 * empty propOrder leaves child order unspecified.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "serverapinfo")
public class Serverapinfo
    implements Serializable
{

    private static final long serialVersionUID = 1L;
    protected String sysid;
    protected String classnm;
    protected String methodnm;
    protected String appver;

    public String getSysid() {
        return sysid;
    }


    public void setSysid(String value) {
        sysid = value;
    }


    public boolean isSetSysid() {
        return (sysid!= null);
    }

    public String getClassnm() {
        return classnm;
    }


    public void setClassnm(String value) {
        classnm = value;
    }


    public boolean isSetClassnm() {
        return (classnm!= null);
    }

    public String getMethodnm() {
        return methodnm;
    }


    public void setMethodnm(String value) {
        methodnm = value;
    }


    public boolean isSetMethodnm() {
        return (methodnm!= null);
    }

    public String getAppver() {
        return appver;
    }


    public void setAppver(String value) {
        appver = value;
    }


    public boolean isSetAppver() {
        return (appver!= null);
    }

}
