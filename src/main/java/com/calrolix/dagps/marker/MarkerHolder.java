/*
 * Declares no members, so implementing it adds no behaviour.
 */
package com.calrolix.dagps.marker;

public interface MarkerHolder {
}
