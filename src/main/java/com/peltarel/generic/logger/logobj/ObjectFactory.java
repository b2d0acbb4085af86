/*
 * Creates instances of the bound classes and wraps loose string values as JAXBElements named lvl,
 * lct or lst. Because it is marked as a JAXB registry, a JAXBContext built on this package can
 * find the element declarations through it. Each create method returns a fresh object from its
 * no-argument constructor, and the factory keeps no state between calls.
 */
package com.peltarel.generic.logger.logobj;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Shared static names with an empty namespace. Each wrapping method below reuses its name
     * rather than building a new QName per call.
     */
    private final static QName _Lvl_QNAME = new QName("", "lvl");
    private final static QName _Lct_QNAME = new QName("", "lct");
    private final static QName _Lst_QNAME = new QName("", "lst");

    public ObjectFactory() {
    }


    public Loginfo createLoginfo() {
        return new Loginfo();
    }


    public Lur createLur() {
        return new Lur();
    }


    public Lcust createLcust() {
        return new Lcust();
    }


    public Lap createLap() {
        return new Lap();
    }


    public Clientapinfo createClientapinfo() {
        return new Clientapinfo();
    }


    public Serverapinfo createServerapinfo() {
        return new Serverapinfo();
    }


    public Lpr createLpr() {
        return new Lpr();
    }


    public Clientprinfo createClientprinfo() {
        return new Clientprinfo();
    }


    public Appdeviceinfo createAppdeviceinfo() {
        return new Appdeviceinfo();
    }


    public Osinfo createOsinfo() {
        return new Osinfo();
    }


    public Browserinfo createBrowserinfo() {
        return new Browserinfo();
    }


    public Serverprinfo createServerprinfo() {
        return new Serverprinfo();
    }


    public Msg createMsg() {
        return new Msg();
    }

    public Debuginfo createDebuginfo() {
        return new Debuginfo();
    }


    public Requestinfo createRequestinfo() {
        return new Requestinfo();
    }


    public Analysisinfo createAnalysisinfo() {
        return new Analysisinfo();
    }

    public Accessinfo createAccessinfo() {
        return new Accessinfo();
    }


    public Errorinfo createErrorinfo() {
        return new Errorinfo();
    }


    /**
     * Wraps value as a global element lvl of type String; the null scope means it is not tied to
     * any containing class. For example, createLvl("x") yields an element named lvl whose value is
     * x.
     */
    @XmlElementDecl(namespace = "", name = "lvl")
    public JAXBElement<String> createLvl(String value) {
        return new JAXBElement<String>(_Lvl_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "", name = "lct")
    public JAXBElement<String> createLct(String value) {
        return new JAXBElement<String>(_Lct_QNAME, String.class, null, value);
    }


    @XmlElementDecl(namespace = "", name = "lst")
    public JAXBElement<String> createLst(String value) {
        return new JAXBElement<String>(_Lst_QNAME, String.class, null, value);
    }

}
