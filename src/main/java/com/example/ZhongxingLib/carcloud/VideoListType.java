/*
 * Gson TypeToken for Collection<Video>, describing the element type when a JSON array of videos is
 * decoded.
 */
package com.example.ZhongxingLib.carcloud;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Video;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class VideoListType extends TypeToken<Collection<Video>> {
    VideoListType() {
    }
}
