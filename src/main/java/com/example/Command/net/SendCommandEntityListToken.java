/*
 * Gives Gson the runtime type Collection<SendCommandEntity> so that command-result arrays decode
 * into those entities.
 */
package com.example.Command.net;

import com.example.ZhongxingLib.entity.SendCommandEntity;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class SendCommandEntityListToken extends TypeToken<Collection<SendCommandEntity>> {}
