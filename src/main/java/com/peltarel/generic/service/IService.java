/*
 * Marker interface for service types that adds only Serializable to implementers.
 */
package com.peltarel.generic.service;

import java.io.Serializable;

public interface IService extends Serializable {

}
