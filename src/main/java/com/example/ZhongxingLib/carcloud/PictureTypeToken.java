/*
 * Subclassing TypeToken keeps Collection<Picture> at runtime so Gson can build typed elements.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Picture;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class PictureTypeToken extends TypeToken<Collection<Picture>> {

}
