/*
 * Holds the message part of a log record as a msg XML element. It contains four optional nested
 * objects (Debuginfo, Requestinfo, Analysisinfo and Errorinfo) plus ten string slots. JAXB binds
 * the fields directly, and the class is Java-serializable. Every property has a getter, an
 * unchecked setter and an isSet method that tests for null, and none depends on another, so any
 * mix of parts may be present.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Because propOrder is empty, the nested objects and string slots may appear in any order in the
 * XML. Element names match the field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "msg")
public class Msg
    implements Serializable
{

    // Held at 1 so serialized Msg objects stay compatible when fields are added; fields missing
    // from the stream deserialize as null.
    private static final long serialVersionUID = 1L;
    // None of the four nested objects is marked required, so a Msg with all of them null is still
    // a valid bean.
    protected Debuginfo debuginfo;
    protected Requestinfo requestinfo;
    protected Analysisinfo analysisinfo;
    protected Errorinfo errorinfo;
    protected String cv01;
    protected String cv02;
    protected String cv03;
    protected String cv04;
    protected String cv05;
    protected String cv06;
    protected String cv07;
    protected String cv08;
    protected String cv09;
    protected String cv10;


    public Debuginfo getDebuginfo() {
        return debuginfo;
    }

    // Stores the caller's instance, not a copy, so changes made to it afterwards are seen here.
    public void setDebuginfo(Debuginfo value) {
        debuginfo = value;
    }

    // Only checks that the reference is non-null. It does not look inside the Debuginfo.
    public boolean isSetDebuginfo() {
        return (debuginfo!= null);
    }

    public Requestinfo getRequestinfo() {
        return requestinfo;
    }

    public void setRequestinfo(Requestinfo value) {
        requestinfo = value;
    }

    public boolean isSetRequestinfo() {
        return (requestinfo!= null);
    }

    public Analysisinfo getAnalysisinfo() {
        return analysisinfo;
    }

    public void setAnalysisinfo(Analysisinfo value) {
        analysisinfo = value;
    }

    public boolean isSetAnalysisinfo() {
        return (analysisinfo!= null);
    }

    public Errorinfo getErrorinfo() {
        return errorinfo;
    }

    public void setErrorinfo(Errorinfo value) {
        errorinfo = value;
    }

    public boolean isSetErrorinfo() {
        return (errorinfo!= null);
    }

    public String getCv01() {
        return cv01;
    }


    public void setCv01(String value) {
        cv01 = value;
    }


    // Empty strings count as set here too; only null gives false.
    public boolean isSetCv01() {
        return (cv01!= null);
    }

    public String getCv02() {
        return cv02;
    }


    public void setCv02(String value) {
        cv02 = value;
    }


    public boolean isSetCv02() {
        return (cv02!= null);
    }

    public String getCv03() {
        return cv03;
    }


    public void setCv03(String value) {
        cv03 = value;
    }


    public boolean isSetCv03() {
        return (cv03!= null);
    }

    public String getCv04() {
        return cv04;
    }


    public void setCv04(String value) {
        cv04 = value;
    }


    public boolean isSetCv04() {
        return (cv04!= null);
    }

    public String getCv05() {
        return cv05;
    }


    public void setCv05(String value) {
        cv05 = value;
    }


    public boolean isSetCv05() {
        return (cv05!= null);
    }

    public String getCv06() {
        return cv06;
    }


    public void setCv06(String value) {
        cv06 = value;
    }


    public boolean isSetCv06() {
        return (cv06!= null);
    }

    public String getCv07() {
        return cv07;
    }


    public void setCv07(String value) {
        cv07 = value;
    }


    public boolean isSetCv07() {
        return (cv07!= null);
    }

    public String getCv08() {
        return cv08;
    }


    public void setCv08(String value) {
        cv08 = value;
    }


    public boolean isSetCv08() {
        return (cv08!= null);
    }

    public String getCv09() {
        return cv09;
    }


    public void setCv09(String value) {
        cv09 = value;
    }


    public boolean isSetCv09() {
        return (cv09!= null);
    }

    public String getCv10() {
        return cv10;
    }


    public void setCv10(String value) {
        cv10 = value;
    }


    public boolean isSetCv10() {
        return (cv10!= null);
    }

}
