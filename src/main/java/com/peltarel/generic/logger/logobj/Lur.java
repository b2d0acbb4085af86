/*
 * Holds a flat set of string properties under a lur XML element, bound by field through JAXB and
 * serializable through Java serialization. Each property has a getter, a setter that stores the
 * given value unchecked, and an isSet method that tests for null. Only objectid and userid are
 * marked required, which affects the schema JAXB derives but not what the setters accept. No
 * property depends on another, so they may be set in any order.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, the XML element names are the field names as written, such as msisdn or
 * ntaccount. The empty propOrder leaves child order unspecified.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "lur")
public class Lur
    implements Serializable
{

    // Kept constant so serialized instances stay readable when string fields are added or removed;
    // absent ones come back null.
    private static final long serialVersionUID = 1L;
    // Required in the bound schema, yet a new Lur has objectid null, and isSetObjectid reports
    // false until a value is assigned.
    @XmlElement(required = true)
    protected String objectid;
    protected String msisdn;
    protected String subscriberid;
    protected String account;
    // The second and last required element here. userid is independent of objectid, and nothing
    // ties their values together.
    @XmlElement(required = true)
    protected String userid;
    protected String usernm;
    protected String orgid;
    protected String orgnm;
    protected String depid;
    protected String depnm;
    protected String email;
    protected String phonenm;
    protected String fetuuid;
    protected String rocid;
    protected String ntaccount;
    // These use the same ten slot names as Loginfo and Msg, but they belong to this object and
    // marshal inside lur. So cv01 here never shares a value with cv01 elsewhere.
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

    // Returns the stored reference directly, or null if nothing was set.
    public String getObjectid() {
        return objectid;
    }


    // Accepts null and empty strings alike. Null makes isSetObjectid false, while "" keeps it
    // true.
    public void setObjectid(String value) {
        objectid = value;
    }


    // Presence test only: a blank or whitespace-only string still counts as set.
    public boolean isSetObjectid() {
        return (objectid!= null);
    }

    public String getMsisdn() {
        return msisdn;
    }


    public void setMsisdn(String value) {
        msisdn = value;
    }


    // Like every isSet method in this class, returns false only for null.
    public boolean isSetMsisdn() {
        return (msisdn!= null);
    }

    public String getSubscriberid() {
        return subscriberid;
    }


    public void setSubscriberid(String value) {
        subscriberid = value;
    }


    public boolean isSetSubscriberid() {
        return (subscriberid!= null);
    }

    public String getAccount() {
        return account;
    }


    public void setAccount(String value) {
        account = value;
    }


    public boolean isSetAccount() {
        return (account!= null);
    }

    public String getUserid() {
        return userid;
    }


    public void setUserid(String value) {
        userid = value;
    }


    // Does not check content: userid set to "" counts as set even though the element is required.
    public boolean isSetUserid() {
        return (userid!= null);
    }

    public String getUsernm() {
        return usernm;
    }


    public void setUsernm(String value) {
        usernm = value;
    }


    public boolean isSetUsernm() {
        return (usernm!= null);
    }

    public String getOrgid() {
        return orgid;
    }


    public void setOrgid(String value) {
        orgid = value;
    }


    public boolean isSetOrgid() {
        return (orgid!= null);
    }

    public String getOrgnm() {
        return orgnm;
    }


    public void setOrgnm(String value) {
        orgnm = value;
    }


    public boolean isSetOrgnm() {
        return (orgnm!= null);
    }

    public String getDepid() {
        return depid;
    }


    public void setDepid(String value) {
        depid = value;
    }


    public boolean isSetDepid() {
        return (depid!= null);
    }

    public String getDepnm() {
        return depnm;
    }


    public void setDepnm(String value) {
        depnm = value;
    }


    public boolean isSetDepnm() {
        return (depnm!= null);
    }

    public String getEmail() {
        return email;
    }


    public void setEmail(String value) {
        email = value;
    }


    public boolean isSetEmail() {
        return (email!= null);
    }

    public String getPhonenm() {
        return phonenm;
    }


    public void setPhonenm(String value) {
        phonenm = value;
    }


    public boolean isSetPhonenm() {
        return (phonenm!= null);
    }

    public String getFetuuid() {
        return fetuuid;
    }


    public void setFetuuid(String value) {
        fetuuid = value;
    }


    public boolean isSetFetuuid() {
        return (fetuuid!= null);
    }

    public String getRocid() {
        return rocid;
    }


    public void setRocid(String value) {
        rocid = value;
    }


    public boolean isSetRocid() {
        return (rocid!= null);
    }

    public String getNtaccount() {
        return ntaccount;
    }


    public void setNtaccount(String value) {
        ntaccount = value;
    }


    public boolean isSetNtaccount() {
        return (ntaccount!= null);
    }

    public String getCv01() {
        return cv01;
    }


    public void setCv01(String value) {
        cv01 = value;
    }


    // Reports whether cv01 alone is present. The ten slots are tested separately, so none implies
    // another.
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


    // The last of the ten slots. The class has no method that checks several properties at once.
    public boolean isSetCv10() {
        return (cv10!= null);
    }

}
