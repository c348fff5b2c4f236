/*
 * Reads an XML stream with Android's pull parser and turns each PushTipSetting element into a
 * PushTipSettings object. The text of each known child element fills the matching field. When the
 * element closes, the entry is kept only if isUse is "1" and its isOBD value equals the
 * constructor's mode or is "2". The list is created at START_DOCUMENT and returned once
 * END_DOCUMENT is reached, holding the kept entries in document order.
 */
package com.calrolix.dagps.parser;

import android.util.Xml;

import com.calrolix.dagps.entity.PushTipSettings;
import com.calrolix.dagps.marker.MarkerHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PushTipParser
        implements
        MarkerHolder {
    /**
     * Compared with each entry's isOBD text. It must be non-null, because equals is called on it.
     */
    private String mode;

    public PushTipParser(String mode) {
        this.mode = mode;
    }

    /**
     * Decodes the stream as UTF-8 and does not close it. Malformed XML or an I/O error throws out
     * of the method, so no partial list is returned.
     */
    public List<PushTipSettings> parse(InputStream in)
            throws IOException,
            XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();

        parser.setInput(in, "UTF-8");

        PushTipSettings pushTipSettings = null;
        List<PushTipSettings> pushTipSettingList = null;
        // The first event is normally START_DOCUMENT, which is where the result list gets
        // allocated.
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            String name = null;
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    pushTipSettingList = new ArrayList();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // An opening PushTipSetting tag starts a fresh entry. Its first attribute,
                    // whatever its name, becomes settingId, so the element must carry at least one
                    // attribute.
                    if (name.equals("PushTipSetting")) {
                        pushTipSettings = new PushTipSettings();
                        pushTipSettings.settingId = parser.getAttributeValue(0);
                    } else if (pushTipSettings != null) {
                        if (parser.getName().equals("imgResKey")) {
                            // Advancing once lands on the element's text, which getText returns.
                            // An empty child element would land on its END_TAG instead, where
                            // getText gives null.
                            event = parser.next();
                            pushTipSettings.imageKey = parser.getText();
                        } else if (parser.getName().equals("explain")) {
                            event = parser.next();
                            pushTipSettings.explanation = parser.getText();
                        } else if (parser.getName().equals("cie_value")) {
                            event = parser.next();
                            pushTipSettings.cieValue = parser.getText();
                        } else if (parser.getName().equals("pushType")) {
                            event = parser.next();
                            pushTipSettings.pushType = parser.getText();
                        } else if (parser.getName().equals("isOBD")) {
                            event = parser.next();
                            pushTipSettings.obd = parser.getText();
                        } else if (parser.getName().equals("isUse")) {
                            event = parser.next();
                            pushTipSettings.use = parser.getText();
                        } else if (parser.getName().equals("getSwitch")) {
                            event = parser.next();
                            pushTipSettings.getSwitch = parser.getText();
                        } else if (parser.getName().equals("setSwitch")) {
                            event = parser.next();
                            pushTipSettings.setSwitch = parser.getText();
                        }
                    }
                    break;
                // A closing tag decides whether the finished entry is kept.
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if (name.equals("PushTipSetting")) {
                        // Every PushTipSetting needs an isUse child, because use is dereferenced
                        // here.
                        if(pushTipSettings.use.equals("1"))//过滤掉不使用的类型
                        {
                            // Example: with mode "1", entries whose isOBD is "1" or "2" are kept
                            // and "0" is dropped. A missing isOBD fails the first test and then
                            // throws on the second.
                            if(mode.equals(pushTipSettings.obd) || pushTipSettings.obd.equals("2"))// "2" applies to every mode
                            pushTipSettingList.add(pushTipSettings);
                        }
                        // Clearing the entry stops later tags outside a PushTipSetting from
                        // writing into it.
                        pushTipSettings = null;

                    }
                    break;
            }
            // After a child-text read this moves past the text, onto the child's END_TAG, which
            // the switch ignores.
            event = parser.next();
        }
        // Holds only accepted entries, and is empty if none qualify.
        return pushTipSettingList;
    }




}
