/*
 * Wraps a single debug message for serialization and for JAXB binding as a debuginfo element;
 * isSetDebugmsg reports whether the message is non-null.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={})
@XmlRootElement(name="debuginfo")
public class Debuginfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  protected String debugmsg;

  public String getDebugmsg()
  {
    return this.debugmsg;
  }

  public void setDebugmsg(String value)
  {
    this.debugmsg = value;
  }

  // An empty message still counts as set.
  public boolean isSetDebugmsg() {
    return this.debugmsg != null;
  }
}
