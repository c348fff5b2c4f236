package com.example.Command.callback;

/**
 * Marker interface with no members, so implementing it adds no methods.
 */
public interface Listener {
}
