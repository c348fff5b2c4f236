package com.calrolix.ffb.desnnetlib.service.listener;

/**
 * Told when a request has finished; the result is true on success, false on failure.
 */
public interface CompletionListener {
    <T> void onComplete(T result);
}
