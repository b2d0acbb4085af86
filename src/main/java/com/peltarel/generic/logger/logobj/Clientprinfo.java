/*
 * Describes the client side under a clientprinfo element: its IP and name, plus an Appdeviceinfo
 * and a Browserinfo that are each optional. Nothing here stops both nested objects from being set
 * at once. JAXB binds the fields directly in any child order.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={})
@XmlRootElement(name="clientprinfo")
public class Clientprinfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  // Stored as given; nothing checks that it is a valid IP address.
  protected String clientip;
  protected String clientnm;
  protected Appdeviceinfo appdeviceinfo;
  protected Browserinfo browserinfo;

  public String getClientip()
  {
    return this.clientip;
  }

  public void setClientip(String value)
  {
    this.clientip = value;
  }

  public boolean isSetClientip() {
    return this.clientip != null;
  }

  public String getClientnm()
  {
    return this.clientnm;
  }

  public void setClientnm(String value)
  {
    this.clientnm = value;
  }

  public boolean isSetClientnm() {
    return this.clientnm != null;
  }

  public Appdeviceinfo getAppdeviceinfo()
  {
    return this.appdeviceinfo;
  }

  public void setAppdeviceinfo(Appdeviceinfo value)
  {
    this.appdeviceinfo = value;
  }

  public boolean isSetAppdeviceinfo() {
    return this.appdeviceinfo != null;
  }

  public Browserinfo getBrowserinfo()
  {
    return this.browserinfo;
  }

  // Keeps the caller's Browserinfo by reference, so edits made to it after this call show up here.
  public void setBrowserinfo(Browserinfo value)
  {
    this.browserinfo = value;
  }

  public boolean isSetBrowserinfo()
  {
    return this.browserinfo != null;
  }
}
