/*
 * Groups two optional nested objects, a Clientprinfo and a Serverprinfo, under an lpr XML element
 * bound by field. Each has the same getter, setter and null-testing isSet method.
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
@XmlRootElement(name = "lpr")
public class Lpr
    implements Serializable
{

    private static final long serialVersionUID = 1L;
    protected Clientprinfo clientprinfo;
    protected Serverprinfo serverprinfo;

    public Clientprinfo getClientprinfo() {
        return clientprinfo;
    }


    public void setClientprinfo(Clientprinfo value) {
        clientprinfo = value;
    }


    // True only while a Clientprinfo reference is stored. Both parts may be absent at once.
    public boolean isSetClientprinfo() {
        return (clientprinfo!= null);
    }

    public Serverprinfo getServerprinfo() {
        return serverprinfo;
    }


    public void setServerprinfo(Serverprinfo value) {
        serverprinfo = value;
    }


    public boolean isSetServerprinfo() {
        return (serverprinfo!= null);
    }

}
