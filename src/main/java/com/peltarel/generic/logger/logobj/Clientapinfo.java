/*
 * Four string fields, bound directly to a clientapinfo element in any order, identify a client
 * application by system id, the appartnm value, name and version. Lap holds one of these next to a
 * Serverapinfo.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={})
@XmlRootElement(name="clientapinfo")
public class Clientapinfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  protected String sysid;
  // Because binding is by field, JAXB writes this as an element named appartnm; renaming the field
  // renames the element.
  protected String appartnm;
  protected String appname;
  protected String appver;

  public String getSysid()
  {
    return this.sysid;
  }

  public void setSysid(String value)
  {
    this.sysid = value;
  }

  public boolean isSetSysid() {
    return this.sysid != null;
  }

  public String getAppartnm()
  {
    return this.appartnm;
  }

  public void setAppartnm(String value)
  {
    this.appartnm = value;
  }

  public boolean isSetAppartnm() {
    return this.appartnm != null;
  }

  public String getAppname()
  {
    return this.appname;
  }

  public void setAppname(String value)
  {
    this.appname = value;
  }

  public boolean isSetAppname() {
    return this.appname != null;
  }

  public String getAppver()
  {
    return this.appver;
  }

  public void setAppver(String value)
  {
    this.appver = value;
  }

  // Only null means unset; an empty string counts as set.
  public boolean isSetAppver()
  {
    return this.appver != null;
  }
}
