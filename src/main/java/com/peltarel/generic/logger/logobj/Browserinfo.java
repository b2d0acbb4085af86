/*
 * Holds browser facts for the browserinfo element: an Osinfo, the browser name and version, total
 * and available screen height and width, and a latitude/longitude pair. JAXB reads and writes the
 * fields directly in no fixed order, and each property has a getter, a setter and an isSet check.
 * Osinfo and the position fields also appear in Appdeviceinfo, and a Clientprinfo can carry one of
 * each.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={})
@XmlRootElement(name="browserinfo")
public class Browserinfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  protected Osinfo osinfo;
  protected String browsernm;
  protected String version;
  // The four screen sizes are Integer, so null can mean not reported. Nothing ties the available
  // sizes to the screen sizes or rejects negative values.
  protected Integer screenheight;
  protected Integer screenwidth;
  protected Integer availableheight;
  protected Integer availablewidth;
  // Stored as text exactly as given; no numeric conversion happens here.
  protected String latitude;
  protected String longitude;

  public Osinfo getOsinfo()
  {
    return this.osinfo;
  }

  public void setOsinfo(Osinfo value)
  {
    this.osinfo = value;
  }

  // True only once an Osinfo object has been set.
  public boolean isSetOsinfo() {
    return this.osinfo != null;
  }

  public String getBrowsernm()
  {
    return this.browsernm;
  }

  public void setBrowsernm(String value)
  {
    this.browsernm = value;
  }

  public boolean isSetBrowsernm() {
    return this.browsernm != null;
  }

  public String getVersion()
  {
    return this.version;
  }

  public void setVersion(String value)
  {
    this.version = value;
  }

  public boolean isSetVersion() {
    return this.version != null;
  }

  public Integer getScreenheight()
  {
    return this.screenheight;
  }

  public void setScreenheight(Integer value)
  {
    this.screenheight = value;
  }

  // Zero is a set value; only null makes this false.
  public boolean isSetScreenheight() {
    return this.screenheight != null;
  }

  public Integer getScreenwidth()
  {
    return this.screenwidth;
  }

  public void setScreenwidth(Integer value)
  {
    this.screenwidth = value;
  }

  public boolean isSetScreenwidth() {
    return this.screenwidth != null;
  }

  public Integer getAvailableheight()
  {
    return this.availableheight;
  }

  public void setAvailableheight(Integer value)
  {
    this.availableheight = value;
  }

  public boolean isSetAvailableheight() {
    return this.availableheight != null;
  }

  public Integer getAvailablewidth()
  {
    return this.availablewidth;
  }

  public void setAvailablewidth(Integer value)
  {
    this.availablewidth = value;
  }

  public boolean isSetAvailablewidth() {
    return this.availablewidth != null;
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
