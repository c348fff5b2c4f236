/*
 * Gives Gson the Collection<SendCommandEntity> target type used by parseSendCommands.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.SendCommandEntity;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class SendCommandTypeToken extends TypeToken<Collection<SendCommandEntity>> {
}
