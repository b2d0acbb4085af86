/*
 * Serializable data holder for one access record: table name, SQL text, parameters, their toolong
 * companions, a record count and a status. JAXB binds the fields directly to an accessinfo element
 * and accepts the children in any order. Each property has a getter, a setter that stores the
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
@XmlRootElement(name="accessinfo")
public class Accessinfo
  implements Serializable
{
  // Keep this value unchanged while field changes stay compatible, so that instances serialized
  // earlier can still be read.
  private static final long serialVersionUID = 1L;
  protected String pdflag;
  protected String tablenm;
  protected String sql;
  protected String sqltoolong;
  protected String param;
  protected String paramtoolong;
  // Integer rather than int, so a missing count (null, isSetRecords false) stays distinct from a
  // count of zero.
  protected Integer records;
  protected String status;

  public String getPdflag()
  {
    return this.pdflag;
  }

  public void setPdflag(String value)
  {
    this.pdflag = value;
  }

  // Only null counts as unset; an empty string makes this true.
  public boolean isSetPdflag() {
    return this.pdflag != null;
  }

  public String getTablenm()
  {
    return this.tablenm;
  }

  public void setTablenm(String value)
  {
    this.tablenm = value;
  }

  public boolean isSetTablenm() {
    return this.tablenm != null;
  }

  public String getSql()
  {
    return this.sql;
  }

  public void setSql(String value)
  {
    this.sql = value;
  }

  public boolean isSetSql() {
    return this.sql != null;
  }

  public String getSqltoolong()
  {
    return this.sqltoolong;
  }

  public void setSqltoolong(String value)
  {
    this.sqltoolong = value;
  }

  public boolean isSetSqltoolong() {
    return this.sqltoolong != null;
  }

  public String getParam()
  {
    return this.param;
  }

  public void setParam(String value)
  {
    this.param = value;
  }

  public boolean isSetParam() {
    return this.param != null;
  }

  public String getParamtoolong()
  {
    return this.paramtoolong;
  }

  public void setParamtoolong(String value)
  {
    this.paramtoolong = value;
  }

  public boolean isSetParamtoolong() {
    return this.paramtoolong != null;
  }

  public Integer getRecords()
  {
    return this.records;
  }

  public void setRecords(Integer value)
  {
    this.records = value;
  }

  public boolean isSetRecords() {
    return this.records != null;
  }

  public String getStatus()
  {
    return this.status;
  }

  public void setStatus(String value)
  {
    this.status = value;
  }

  public boolean isSetStatus()
  {
    return this.status != null;
  }
}
