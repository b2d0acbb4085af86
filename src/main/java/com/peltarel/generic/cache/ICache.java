/*
 * Empty marker interface for cache types, with no members and no supertype.
 */
package com.peltarel.generic.cache;

public interface ICache {

}
