/*
 * Bundles a Clientapinfo and a Serverapinfo with ten general string slots, cv01 to cv10, under a
 * lap element. JAXB binds the fields directly and, because propOrder is empty, accepts the
 * children in any order. Every property follows one pattern: a getter, a setter that stores the
 * value as given, and an isSet check that is true when the field is non-null.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={})
@XmlRootElement(name="lap")
public class Lap
  implements Serializable
{
  // Keep this value fixed while field changes stay compatible, so serialized Lap objects remain
  // readable.
  private static final long serialVersionUID = 1L;
  protected Clientapinfo clientapinfo;
  protected Serverapinfo serverapinfo;
  // The ten cv slots are independent of each other, and nothing here gives them a meaning. JAXB
  // leaves out any slot that is null when it writes the element.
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

  public Clientapinfo getClientapinfo()
  {
    return this.clientapinfo;
  }

  // Stores the given Clientapinfo by reference, so changing that object later changes what this
  // Lap holds.
  public void setClientapinfo(Clientapinfo value)
  {
    this.clientapinfo = value;
  }

  public boolean isSetClientapinfo() {
    return this.clientapinfo != null;
  }

  public Serverapinfo getServerapinfo()
  {
    return this.serverapinfo;
  }

  public void setServerapinfo(Serverapinfo value)
  {
    this.serverapinfo = value;
  }

  // Null means not set, and nothing requires both app info objects to be present.
  public boolean isSetServerapinfo() {
    return this.serverapinfo != null;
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

  // This uses the same non-null test as the other slots, so an empty string counts as set.
  public boolean isSetCv10()
  {
    return this.cv10 != null;
  }
}
