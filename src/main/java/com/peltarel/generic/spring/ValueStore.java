package com.peltarel.generic.spring;

import java.io.Serializable;

/**
 * Storage container for value objects taking into account serialization
 * purposes.
 */
@SuppressWarnings("serial")
public class ValueStore implements Serializable {
}
