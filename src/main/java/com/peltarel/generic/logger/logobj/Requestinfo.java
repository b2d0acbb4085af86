/*
 * Holds one request's details under a requestinfo XML element: five string properties and one
 * decimal. The fields are bound directly by JAXB, and the class is Java-serializable. Each
 * property has a getter, an unchecked setter and an isSet method that tests for null.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "requestinfo")
public class Requestinfo
    implements Serializable
{

    private static final long serialVersionUID = 1L;
    protected String requesturl;
    protected String reqparam;
    protected String reqparamtoolong;
    // status is held as a string, so no numeric range is applied to it.
    protected String status;
    protected String method;
    // BigDecimal binds to a decimal value in XML, so defaultimeout keeps exact digits and scale.
    // Note that 30 and 30.0 differ under equals.
    protected BigDecimal defaultimeout;

    public String getRequesturl() {
        return requesturl;
    }


    public void setRequesturl(String value) {
        requesturl = value;
    }


    public boolean isSetRequesturl() {
        return (requesturl!= null);
    }

    public String getReqparam() {
        return reqparam;
    }


    public void setReqparam(String value) {
        reqparam = value;
    }


    public boolean isSetReqparam() {
        return (reqparam!= null);
    }

    public String getReqparamtoolong() {
        return reqparamtoolong;
    }


    public void setReqparamtoolong(String value) {
        reqparamtoolong = value;
    }


    // Like the other isSet methods, this tests only for null. reqparam and reqparamtoolong are
    // stored independently, and neither is derived from the other.
    public boolean isSetReqparamtoolong() {
        return (reqparamtoolong!= null);
    }

    public String getStatus() {
        return status;
    }


    public void setStatus(String value) {
        status = value;
    }


    public boolean isSetStatus() {
        return (status!= null);
    }

    public String getMethod() {
        return method;
    }


    public void setMethod(String value) {
        method = value;
    }


    public boolean isSetMethod() {
        return (method!= null);
    }

    public BigDecimal getDefaultimeout() {
        return defaultimeout;
    }


    public void setDefaultimeout(BigDecimal value) {
        defaultimeout = value;
    }


    public boolean isSetDefaultimeout() {
        return (defaultimeout!= null);
    }

}
