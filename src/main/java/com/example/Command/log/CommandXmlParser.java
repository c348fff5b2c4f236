/*
 * Reads a command-definition XML stream with a pull parser and registers what it finds in the
 * CommandManager singleton. The returned list is always empty. Each command, commandContent and
 * valueCommand start tag becomes a Command, CommandContent or ValueCommand. A tag is skipped when
 * its key attribute (command_action, commandId or v_commandId) is empty. Display-text attributes
 * go through ResourceLoader.getLocalizedString, so they become strings from the resource APK or
 * stay as the raw key.
 */
package com.example.Command.log;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Xml;

import com.example.Command.bean.Command;
import com.example.Command.bean.CommandContent;
import com.example.Command.bean.ValueCommand;
import com.example.Command.callback.Listener;
import com.example.Command.manager.CommandManager;
import com.example.Command.dialog.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <pre>
 *     描述：xml解析(命令、命令参数、值命令)
 * </pre>
 */

public class CommandXmlParser implements Listener {

    @Override
    public List<Command> parse(Resources resources, Context context,
                               InputStream inputStream) throws IOException,
            XmlPullParserException {
        List<Command> messages = new ArrayList<>();
        // A null stream returns the empty list before the manager is touched.
        if (inputStream == null) {
            return messages;
        }
        CommandManager manager = CommandManager.getInstance();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // The value 2 is XmlPullParser.START_TAG; text, end tags and other events just advance
            // the loop.
            if (eventType == 2) {
                String tagName = parser.getName();
                if ("command".equals(tagName)) {
                    Command command = new Command();
                    String action = parser.getAttributeValue(null, "command_action");
                    // Once command_action is present, commandId and isEnable must be integer
                    // strings. Otherwise parseInt throws NumberFormatException, which is not
                    // caught here and ends the parse.
                    if (!TextUtils.isEmpty(action)) {
                        command.setCommandId(Integer.parseInt(parser.getAttributeValue(null, "commandId")));
                        String commandNameRes = parser.getAttributeValue(null, "commandNameRes");
                        // A key with no matching string in the resource APK is stored as the key
                        // text itself, for example "cmd_name" stays "cmd_name".
                        command.setCommandNameRes(ResourceLoader.getInstance().getLocalizedString(context, commandNameRes));
                        command.setCommandType(parser.getAttributeValue(null, "command_type"));
                        command.setCommandAction(action);
                        command.setEnabled(Integer.parseInt(parser.getAttributeValue(null, "isEnable")));
                        command.setRemarks(ResourceLoader.getInstance().getLocalizedString(context, parser.getAttributeValue(null, "remarts")));
                        command.setTip(ResourceLoader.getInstance().getLocalizedString(context, parser.getAttributeValue(null, "tip")));
                        // Each command is registered as soon as its tag is read, so commands
                        // parsed before a later exception stay in the manager.
                        manager.addCommand(command);
                    }
                } else if ("commandContent".equals(tagName)) {
                    CommandContent commandContent = new CommandContent();
                    String commandId = parser.getAttributeValue(null, "commandId");
                    // Content rows are gated on commandId, and id and valueType must also parse as
                    // integers.
                    if (!TextUtils.isEmpty(commandId)) {
                        commandContent.setContentId(Integer.parseInt(parser.getAttributeValue(null, "id")));
                        commandContent.setCommandId(Integer.parseInt(commandId));
                        commandContent.setNameResKey(ResourceLoader.getInstance().getLocalizedString(context, parser.getAttributeValue(null, "nameResKey")));
                        // The value is localized here, while valueCommand stores v_value as it is.
                        commandContent.setValue(ResourceLoader.getInstance().getLocalizedString(context, parser.getAttributeValue(null, "value")));
                        commandContent.setValueType(Integer.parseInt(parser.getAttributeValue(null, "valueType")));
                        commandContent.setViewType(parser.getAttributeValue(null, "viewType"));
                        commandContent.setRemarks(ResourceLoader.getInstance().getLocalizedString(context, parser.getAttributeValue(null, "remarts")));
                        // realValue is kept as raw attribute text beside the localized display
                        // value.
                        commandContent.setRealValue(parser.getAttributeValue(null, "realValue"));
                        manager.addCommandContent(commandContent);
                    }
                } else if ("valueCommand".equals(tagName)) {
                    ValueCommand valueCommand = new ValueCommand();
                    // Value commands read only v_-prefixed attributes, and v_id and v_valueType
                    // must parse as integers.
                    String commandId = parser.getAttributeValue(null, "v_commandId");
                    if (!TextUtils.isEmpty(commandId)) {
                        valueCommand.setId(Integer.parseInt(parser.getAttributeValue(null, "v_id")));
                        valueCommand.setCommandId(Integer.parseInt(commandId));
                        valueCommand.setNameResKey(ResourceLoader.getInstance().getLocalizedString(context, parser.getAttributeValue(null, "v_nameResKey")));
                        valueCommand.setValue(parser.getAttributeValue(null, "v_value"));
                        valueCommand.setValueType(Integer.parseInt(parser.getAttributeValue(null, "v_valueType")));
                        valueCommand.setViewType(parser.getAttributeValue(null, "v_viewType"));
                        valueCommand.setRemarts(ResourceLoader.getInstance().getLocalizedString(context, parser.getAttributeValue(null, "v_remarts")));
                        valueCommand.setRealValue(parser.getAttributeValue(null, "v_realValue"));
                        manager.addValueCommand(valueCommand);
                    }
                }
            }
            // next() moves to the following event, and the loop ends at END_DOCUMENT, returning
            // the still-empty list.
            eventType = parser.next();
        }
        return messages;
    }
}
