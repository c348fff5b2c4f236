/*
 * Captures the generic type Collection of SendCommandEntity so Gson can parse a JSON array into
 * it.
 */
package com.example.Command.net;

import com.example.ZhongxingLib.entity.SendCommandEntity;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class SendCommandListToken extends TypeToken<Collection<SendCommandEntity>> {
}
