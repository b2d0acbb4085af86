/*
 * Carries an error code, an error message and a stack trace as strings under an errorinfo element.
 * The fields are bound directly, and each has a getter, a setter and a non-null check.
 */
package com.peltarel.generic.logger.logobj;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={})
@XmlRootElement(name="errorinfo")
public class Errorinfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  protected String errorcode;
  protected String errormsg;
  // The whole trace is one string, so a caller must format it before calling setStacktrace.
  protected String stacktrace;

  public String getErrorcode()
  {
    return this.errorcode;
  }

  public void setErrorcode(String value)
  {
    this.errorcode = value;
  }

  // The code is text, so leading zeros and non-numeric codes are kept exactly as given.
  public boolean isSetErrorcode() {
    return this.errorcode != null;
  }

  public String getErrormsg()
  {
    return this.errormsg;
  }

  public void setErrormsg(String value)
  {
    this.errormsg = value;
  }

  public boolean isSetErrormsg() {
    return this.errormsg != null;
  }

  public String getStacktrace()
  {
    return this.stacktrace;
  }

  public void setStacktrace(String value)
  {
    this.stacktrace = value;
  }

  public boolean isSetStacktrace()
  {
    return this.stacktrace != null;
  }
}
