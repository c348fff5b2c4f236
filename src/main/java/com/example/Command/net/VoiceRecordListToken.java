/*
 * Gives Gson the runtime type Collection<MultimediaRecord> for decoding voice history arrays.
 */
package com.example.Command.net;

import com.example.Command.entity.MultimediaRecord;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class VoiceRecordListToken extends TypeToken<Collection<MultimediaRecord>> {}
