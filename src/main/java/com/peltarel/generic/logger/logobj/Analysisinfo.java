/*
 * Groups an event description, an Accessinfo and a duration under an analysisinfo element, with
 * fields bound directly and children in any order. Each property stays null until it is set, and
 * isSet reports whether it is non-null.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={})
@XmlRootElement(name="analysisinfo")
public class Analysisinfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  protected String eventinfo;
  protected Accessinfo accessinfo;
  // BigDecimal keeps the duration exact; nothing here fixes its unit or scale.
  protected BigDecimal duration;

  public String getEventinfo()
  {
    return this.eventinfo;
  }

  public void setEventinfo(String value)
  {
    this.eventinfo = value;
  }

  public boolean isSetEventinfo() {
    return this.eventinfo != null;
  }

  public Accessinfo getAccessinfo()
  {
    return this.accessinfo;
  }

  // Stores the given object itself, so later changes to it also show up in this holder.
  public void setAccessinfo(Accessinfo value)
  {
    this.accessinfo = value;
  }

  public boolean isSetAccessinfo() {
    return this.accessinfo != null;
  }

  public BigDecimal getDuration()
  {
    return this.duration;
  }

  public void setDuration(BigDecimal value)
  {
    this.duration = value;
  }

  public boolean isSetDuration() {
    return this.duration != null;
  }
}
