/*
 * Marker interface for model types that adds only Serializable to implementers.
 */
package com.peltarel.generic.model;

import java.io.Serializable;

public interface IModel extends Serializable {

}
