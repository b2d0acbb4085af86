/*
 * A flat holder of customer identifiers and contact details for an lcust element: msisdn, rocid,
 * account and subscriber ids, ivrcode, sim, actino, customer name, email and phonenm, followed by
 * ten free string slots cv01 to cv10. Every field is a String bound directly by JAXB, in any child
 * order. Each has a getter, a setter that stores the value as given, and an isSet check that is
 * true when the value is non-null. Nothing here checks formats, so email and phone values accept
 * any text.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={})
@XmlRootElement(name="lcust")
public class Lcust
  implements Serializable
{
  // Keep this value unchanged while field changes stay compatible, or objects serialized earlier
  // will fail to load.
  private static final long serialVersionUID = 1L;
  // The number and id fields are strings, so leading zeros and separators are kept as given.
  protected String msisdn;
  protected String rocid;
  protected String accountid;
  protected String subscriberid;
  protected String ivrcode;
  protected String sim;
  // Binding is by field, so renaming actino also renames its XML element; getActino and setActino
  // follow the same name.
  protected String actino;
  protected String custnm;
  protected String email;
  protected String phonenm;
  // These slots share names with those in Lap but are separate fields, so setting one here leaves
  // Lap untouched.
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

  public String getMsisdn()
  {
    return this.msisdn;
  }

  public void setMsisdn(String value)
  {
    this.msisdn = value;
  }

  // True only when the value is non-null; an empty string is reported as set.
  public boolean isSetMsisdn() {
    return this.msisdn != null;
  }

  public String getRocid()
  {
    return this.rocid;
  }

  public void setRocid(String value)
  {
    this.rocid = value;
  }

  public boolean isSetRocid() {
    return this.rocid != null;
  }

  public String getAccountid()
  {
    return this.accountid;
  }

  public void setAccountid(String value)
  {
    this.accountid = value;
  }

  public boolean isSetAccountid() {
    return this.accountid != null;
  }

  public String getSubscriberid()
  {
    return this.subscriberid;
  }

  public void setSubscriberid(String value)
  {
    this.subscriberid = value;
  }

  public boolean isSetSubscriberid() {
    return this.subscriberid != null;
  }

  public String getIvrcode()
  {
    return this.ivrcode;
  }

  public void setIvrcode(String value)
  {
    this.ivrcode = value;
  }

  public boolean isSetIvrcode() {
    return this.ivrcode != null;
  }

  public String getSim()
  {
    return this.sim;
  }

  public void setSim(String value)
  {
    this.sim = value;
  }

  public boolean isSetSim() {
    return this.sim != null;
  }

  public String getActino()
  {
    return this.actino;
  }

  public void setActino(String value)
  {
    this.actino = value;
  }

  public boolean isSetActino() {
    return this.actino != null;
  }

  public String getCustnm()
  {
    return this.custnm;
  }

  public void setCustnm(String value)
  {
    this.custnm = value;
  }

  public boolean isSetCustnm() {
    return this.custnm != null;
  }

  public String getEmail()
  {
    return this.email;
  }

  // There is no format check, so any string, including an empty one, is stored.
  public void setEmail(String value)
  {
    this.email = value;
  }

  public boolean isSetEmail() {
    return this.email != null;
  }

  public String getPhonenm()
  {
    return this.phonenm;
  }

  public void setPhonenm(String value)
  {
    this.phonenm = value;
  }

  public boolean isSetPhonenm() {
    return this.phonenm != null;
  }

  public String getCv01()
  {
    return this.cv01;
  }

  public void setCv01(String value)
  {
    this.cv01 = value;
  }

  public boolean isSetCv01() {
    return this.cv01 != null;
  }

  public String getCv02()
  {
    return this.cv02;
  }

  public void setCv02(String value)
  {
    this.cv02 = value;
  }

  public boolean isSetCv02() {
    return this.cv02 != null;
  }

  public String getCv03()
  {
    return this.cv03;
  }

  public void setCv03(String value)
  {
    this.cv03 = value;
  }

  public boolean isSetCv03() {
    return this.cv03 != null;
  }

  public String getCv04()
  {
    return this.cv04;
  }

  public void setCv04(String value)
  {
    this.cv04 = value;
  }

  public boolean isSetCv04() {
    return this.cv04 != null;
  }

  public String getCv05()
  {
    return this.cv05;
  }

  public void setCv05(String value)
  {
    this.cv05 = value;
  }

  public boolean isSetCv05() {
    return this.cv05 != null;
  }

  public String getCv06()
  {
    return this.cv06;
  }

  public void setCv06(String value)
  {
    this.cv06 = value;
  }

  public boolean isSetCv06() {
    return this.cv06 != null;
  }

  public String getCv07()
  {
    return this.cv07;
  }

  public void setCv07(String value)
  {
    this.cv07 = value;
  }

  public boolean isSetCv07() {
    return this.cv07 != null;
  }

  public String getCv08()
  {
    return this.cv08;
  }

  public void setCv08(String value)
  {
    this.cv08 = value;
  }

  public boolean isSetCv08() {
    return this.cv08 != null;
  }

  public String getCv09()
  {
    return this.cv09;
  }

  public void setCv09(String value)
  {
    this.cv09 = value;
  }

  public boolean isSetCv09() {
    return this.cv09 != null;
  }

  public String getCv10()
  {
    return this.cv10;
  }

  public void setCv10(String value)
  {
    this.cv10 = value;
  }

  // The result depends on nothing but whether the value is non-null, as in every other isSet check
  // here.
  public boolean isSetCv10()
  {
    return this.cv10 != null;
  }
}
