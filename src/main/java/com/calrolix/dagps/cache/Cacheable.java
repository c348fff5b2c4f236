/*
 * Declares no members; DataCache implements it only as a type marker.
 */
package com.calrolix.dagps.cache;

public interface Cacheable {
}
