/*
 * Gson TypeToken capturing Collection<String>, for decoding a JSON array of strings.
 */
package com.example.ZhongxingLib.carcloud;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class StringListType extends TypeToken<Collection<String>> {
    StringListType() {
    }
}
