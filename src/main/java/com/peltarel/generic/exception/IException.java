/*
 * Empty marker interface for exception types, with no members and no supertype.
 */
package com.peltarel.generic.exception;

public interface IException {

}
