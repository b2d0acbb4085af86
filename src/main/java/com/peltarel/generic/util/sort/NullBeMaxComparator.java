/*
 * Comparator that puts null keys last and keeps natural order for the rest.
 */
package com.peltarel.generic.util.sort;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Natural order with null after every other key.
 */
public class NullBeMaxComparator implements Comparator<Object>, Serializable {
	private static final long serialVersionUID = 1L;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compare(Object o1, Object o2)
	{
		// With o1 null and o2 not, 1 - 0 = 1 puts o1 after; both null give 0; o2 null alone gives
		// -1.
		if (o1 == null || o2 == null) return (o1 == null ? 1 : 0) - (o2 == null ? 1 : 0);
		// Non-null keys must be Comparable with each other, or ClassCastException is thrown.
		return ((Comparable) o1).compareTo(o2);
	}
}
