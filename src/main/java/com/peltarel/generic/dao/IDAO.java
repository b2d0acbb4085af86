/*
 * Marker interface for data access objects that adds only Serializable to implementers.
 */
package com.peltarel.generic.dao;

import java.io.Serializable;

public interface IDAO extends Serializable {

}
