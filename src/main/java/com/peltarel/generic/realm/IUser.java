package com.peltarel.generic.realm;

/**
 * A logged-in user, known to the log records by its object id.
 */
public interface IUser {

	public String getObjectId();
}
