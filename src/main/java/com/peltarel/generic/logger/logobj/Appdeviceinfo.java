/*
 * Describes a device for the appdeviceinfo element: an Osinfo, a brand name, a device name and a
 * position given as latitude and longitude. JAXB binds the fields directly in any child order, and
 * each property is a plain get/set pair plus an isSet check for non-null.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={})
@XmlRootElement(name="appdeviceinfo")
public class Appdeviceinfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  protected Osinfo osinfo;
  protected String brandnm;
  protected String devicenm;
  // Latitude and longitude are kept as text, with no parsing or range check, so any string is
  // accepted.
  protected String latitude;
  protected String longitude;

  public Osinfo getOsinfo()
  {
    return this.osinfo;
  }

  // Keeps a reference to the given Osinfo, not a copy.
  public void setOsinfo(Osinfo value)
  {
    this.osinfo = value;
  }

  public boolean isSetOsinfo() {
    return this.osinfo != null;
  }

  public String getBrandnm()
  {
    return this.brandnm;
  }

  public void setBrandnm(String value)
  {
    this.brandnm = value;
  }

  public boolean isSetBrandnm() {
    return this.brandnm != null;
  }

  public String getDevicenm()
  {
    return this.devicenm;
  }

  public void setDevicenm(String value)
  {
    this.devicenm = value;
  }

  public boolean isSetDevicenm() {
    return this.devicenm != null;
  }

  public String getLatitude()
  {
    return this.latitude;
  }

  public void setLatitude(String value)
  {
    this.latitude = value;
  }

  public boolean isSetLatitude() {
    return this.latitude != null;
  }

  public String getLongitude()
  {
    return this.longitude;
  }

  public void setLongitude(String value)
  {
    this.longitude = value;
  }

  public boolean isSetLongitude()
  {
    return this.longitude != null;
  }
}
