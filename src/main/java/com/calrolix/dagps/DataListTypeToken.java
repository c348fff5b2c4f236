/*
 * Captures the generic type Collection<Data> for Gson, so ServiceMessageListener can parse JSON
 * arrays of Data.
 */
package com.calrolix.dagps;

import com.example.DXSocketLib.Data;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

class DataListTypeToken extends TypeToken<Collection<Data>> {
    final ServiceMessageListener outer;

    DataListTypeToken(ServiceMessageListener outer) {
        this.outer = outer;
    }
}
