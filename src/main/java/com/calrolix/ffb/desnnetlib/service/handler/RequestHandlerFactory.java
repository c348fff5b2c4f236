package com.calrolix.ffb.desnnetlib.service.handler;

import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;

public final class RequestHandlerFactory {

    /**
     * The handler a RequestQueue uses when none is given: the HTTP client.
     */
    public static RequestHandler getDefault() {
        return new NetworkClientBase();
    }
}
