/*
 * JAXB bean for the server part of a log record, bound by field under the root element
 * serverprinfo with no fixed element order. FetLoggerTest expects each record's lpr.serverprinfo
 * to hold the current IP, the host name and a freemem value.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The server that wrote the record: its address, its host name and its free memory in MiB.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={})
@XmlRootElement(name="serverprinfo")
public class Serverprinfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  protected String serverip;
  protected String servernm;
  // Null until setFreemem is called, and JAXB then leaves the element out.
  protected BigDecimal freemem;

  public String getServerip()
  {
    return this.serverip;
  }

  public void setServerip(String value)
  {
    this.serverip = value;
  }

  public String getServernm()
  {
    return this.servernm;
  }

  public void setServernm(String value)
  {
    this.servernm = value;
  }

  public BigDecimal getFreemem()
  {
    return this.freemem;
  }

  public void setFreemem(BigDecimal value)
  {
    this.freemem = value;
  }
}
