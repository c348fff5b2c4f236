/*
 * Declares a single parse step that turns an input stream into Command objects. Stream failures
 * surface as IOException and malformed XML as XmlPullParserException.
 */
package com.example.Command.callback;

import android.content.Context;
import android.content.res.Resources;

import com.example.Command.bean.Command;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the command list (command.xml) from a stream.
 */
public interface Listener {
    List<Command> parse(Resources resources, Context context, InputStream inputStream)
            throws IOException, XmlPullParserException;
}
