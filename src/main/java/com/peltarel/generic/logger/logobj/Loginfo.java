/*
 * Holds one log record as a JAXB-bound bean that marshals to and from a loginfo XML element and
 * can also go through Java serialization. Plain string fields sit beside nested objects of type
 * Lur, Lcust, Lap, Lpr and Msg, so one record is a tree whose leaves are strings. Each property
 * has a getter that returns the field, a setter that stores the given reference without checks,
 * and an isSet method that reports whether the field is non-null. No method depends on another, so
 * properties can be filled in any order before marshalling.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write the fields directly, so each element name comes from the
 * field name, not the accessor. Renaming ver would change the XML element from ver to the new
 * name, even if getVer stayed the same. The empty propOrder leaves the order of child elements
 * unspecified rather than tied to declaration order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "loginfo")
public class Loginfo
    implements Serializable
{

    // Fixed at 1 so Java serialization still treats old streams as compatible after fields are
    // added or removed; fields missing from a stream deserialize as null.
    private static final long serialVersionUID = 1L;
    protected String ver;
    // Required only in the schema sense JAXB uses. setLvl still accepts null, and isSetLvl then
    // returns false.
    @XmlElement(required = true)
    protected String lvl;
    protected String ctid;
    protected String stid;
    protected String thid;
    protected String tgtid;
    protected String xpid;
    protected String systemid;
    protected String bpid;
    protected String txid;
    protected String path;
    protected String eventcode;
    // Ten string slots, cv01 to cv10, with identical accessors. Each marshals as its own element
    // named after the field.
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
    protected String md5;
    protected String logformat;
    // lur, lap, lst, lpr and msg carry the same required flag as lvl, while lcust and lct do not.
    // The Java side treats all of them alike, and none is checked on set.
    @XmlElement(required = true)
    protected Lur lur;
    protected Lcust lcust;
    @XmlElement(required = true)
    protected Lap lap;
    @XmlElement(required = true)
    protected String lst;
    protected String lct;
    @XmlElement(required = true)
    protected Lpr lpr;
    @XmlElement(required = true)
    protected Msg msg;

    public String getVer() {
        return ver;
    }


    // Stores the reference as given, with no trimming or validation. Passing null clears the
    // property.
    public void setVer(String value) {
        ver = value;
    }


    // Tests only for null, so an empty string counts as set. After setVer("") this returns true;
    // after setVer(null) it returns false.
    public boolean isSetVer() {
        return (ver!= null);
    }

    public String getLvl() {
        return lvl;
    }


    public void setLvl(String value) {
        lvl = value;
    }


    public boolean isSetLvl() {
        return (lvl!= null);
    }

    public String getCtid() {
        return ctid;
    }


    public void setCtid(String value) {
        ctid = value;
    }


    public boolean isSetCtid() {
        return (ctid!= null);
    }

    public String getStid() {
        return stid;
    }


    public void setStid(String value) {
        stid = value;
    }


    public boolean isSetStid() {
        return (stid!= null);
    }

    public String getThid() {
        return thid;
    }


    public void setThid(String value) {
        thid = value;
    }


    public boolean isSetThid() {
        return (thid!= null);
    }

    public String getTgtid() {
        return tgtid;
    }


    public void setTgtid(String value) {
        tgtid = value;
    }


    public boolean isSetTgtid() {
        return (tgtid!= null);
    }

    public String getXpid() {
        return xpid;
    }


    public void setXpid(String value) {
        xpid = value;
    }


    public boolean isSetXpid() {
        return (xpid!= null);
    }

    public String getSystemid() {
        return systemid;
    }


    public void setSystemid(String value) {
        systemid = value;
    }


    public boolean isSetSystemid() {
        return (systemid!= null);
    }

    public String getBpid() {
        return bpid;
    }


    public void setBpid(String value) {
        bpid = value;
    }


    public boolean isSetBpid() {
        return (bpid!= null);
    }

    public String getTxid() {
        return txid;
    }


    public void setTxid(String value) {
        txid = value;
    }


    public boolean isSetTxid() {
        return (txid!= null);
    }

    public String getPath() {
        return path;
    }


    public void setPath(String value) {
        path = value;
    }


    public boolean isSetPath() {
        return (path!= null);
    }

    public String getEventcode() {
        return eventcode;
    }


    public void setEventcode(String value) {
        eventcode = value;
    }


    public boolean isSetEventcode() {
        return (eventcode!= null);
    }

    public String getCv01() {
        return cv01;
    }


    public void setCv01(String value) {
        cv01 = value;
    }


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

    public String getMd5() {
        return md5;
    }


    public void setMd5(String value) {
        md5 = value;
    }


    public boolean isSetMd5() {
        return (md5!= null);
    }

    public String getLogformat() {
        return logformat;
    }


    public void setLogformat(String value) {
        logformat = value;
    }


    public boolean isSetLogformat() {
        return (logformat!= null);
    }

    public Lur getLur() {
        return lur;
    }


    // Keeps the caller's Lur instance itself, not a copy, so later changes made through that
    // reference show up in this record too.
    public void setLur(Lur value) {
        lur = value;
    }


    // Returns false until setLur is called with a non-null value, since a new Loginfo starts with
    // every field null.
    public boolean isSetLur() {
        return (lur!= null);
    }

    public Lcust getLcust() {
        return lcust;
    }


    public void setLcust(Lcust value) {
        lcust = value;
    }


    public boolean isSetLcust() {
        return (lcust!= null);
    }
    
    public Lap getLap() {
        return lap;
    }


    public void setLap(Lap value) {
        lap = value;
    }


    public boolean isSetLap() {
        return (lap!= null);
    }

    public String getLst() {
        return lst;
    }


    public void setLst(String value) {
        lst = value;
    }


    // lst is a string property, not a nested object, though its element is required like lvl.
    public boolean isSetLst() {
        return (lst!= null);
    }

    public String getLct() {
        return lct;
    }


    public void setLct(String value) {
        lct = value;
    }


    public boolean isSetLct() {
        return (lct!= null);
    }

    public Lpr getLpr() {
        return lpr;
    }


    public void setLpr(Lpr value) {
        lpr = value;
    }


    public boolean isSetLpr() {
        return (lpr!= null);
    }
    
    public Msg getMsg() {
        return msg;
    }


    public void setMsg(Msg value) {
        msg = value;
    }


    // Only checks that msg exists. It says nothing about whether that Msg holds any fields of its
    // own.
    public boolean isSetMsg() {
        return (msg!= null);
    }

}
