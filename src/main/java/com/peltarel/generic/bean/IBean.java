/*
 * Marker interface with no methods; it makes implementing types Serializable.
 */
package com.peltarel.generic.bean;

import java.io.Serializable;

public interface IBean extends Serializable {

}
