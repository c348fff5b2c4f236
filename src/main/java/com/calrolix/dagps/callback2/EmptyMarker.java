/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.calrolix.dagps.callback2;

public interface EmptyMarker {
}
