/*
 * Marker interface for facade types that adds only Serializable to implementers.
 */
package com.peltarel.generic.facade;

import java.io.Serializable;

public interface IFacade extends Serializable {

}
