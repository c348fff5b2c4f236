package com.calrolix.ffb.desnnetlib.service.handler;

import com.calrolix.ffb.desnnetlib.service.Request;
import com.calrolix.ffb.desnnetlib.service.listener.CompletionListener;

/**
 * Sends a queued request and tells callback when it has finished.
 */
public interface RequestHandler {
    void handle(Request<?> request, CompletionListener callback);
}
