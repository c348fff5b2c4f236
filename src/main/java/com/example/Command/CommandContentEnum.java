/*
 * Builds editable parameter entries for one command from the contents stored in CommandManager,
 * and fills them with values parsed from a comma-separated string. getCommandContents replaces the
 * shared commandContents field with the query result. getSendTimeCommandConten later reads that
 * same list, so it sees the contents of the last command loaded. Each entry handed out is a
 * field-by-field copy, so editing it leaves the stored contents unchanged.
 */
package com.example.Command;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.example.Command.manager.CommandManager;
import com.example.Command.bean.Command;
import com.example.Command.bean.CommandContent;
import com.example.Command.bean.ValueCommand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CommandContentEnum extends BaseCommand {
    List<CommandContent> commandContents = new ArrayList();

    public CommandContentEnum(Resources resources, Context mcontext) {
        super(mcontext);
        try {
            if (this.commandContents.size() <= 0) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearCmds() {
        this.commandContents.clear();
    }

    /**
     * Values are consumed in order as entries are visited: checkbox entries take their own real
     * value from anywhere in the list, and other entries take the first remaining value. For param
     * "3,5" with a select entry then a text entry, the select gets 3 and the text gets 5; if 3
     * matches a stored ValueCommand, its name key becomes the displayed value.
     */
    public List<CommandContent> getCommandContents(Command command, String param, HashMap<Integer, String> dataKv) {
        int commandId = command.getCommandId();
        this.commandContents = CommandManager.getInstance().queryContents("commandId", commandId);
        List<CommandContent> cmdContentList = new ArrayList();
        try {
            String action = command.getCommandAction();
            List<String> vstrings = new ArrayList();
            // split drops trailing empty strings, so "3," yields one value, while "3,,5" yields
            // three with an empty one in the middle.
            if (param.contains(",")) {
                vstrings.addAll(Arrays.asList(param.split(",")));
            } else {
                vstrings.add(param);
            }
            CommandManager commandManager = CommandManager.getInstance();
            for (CommandContent commandContent : this.commandContents) {
                CommandContent newContent = new CommandContent();
                int contentId = commandContent.getContentId();
                newContent.setContentId(contentId);
                newContent.setCommandId(commandContent.getCommandId());
                newContent.setNameResKey(commandContent.getNameResKey());
                newContent.setValue(commandContent.getValue());
                newContent.setValueType(commandContent.getValueType());
                newContent.setViewType(commandContent.getViewType());
                newContent.setRemarks(commandContent.getRemarks());
                newContent.setRealValue(commandContent.getRealValue());
                // Only entries of this command, or with commandId -1, are returned; others are
                // skipped.
                if (commandId == newContent.getCommandId() || newContent.getCommandId() == -1) {
                    // Filling is skipped for an empty param, for commandId -1 or -2, for VIDEO and
                    // PICTURE actions, and once every value is used; such entries keep their
                    // stored value and real value.
                    if (!(TextUtils.isEmpty(param) || newContent.getCommandId() == -1 || newContent.getCommandId() == -2 || action.equals("VIDEO") || action.equals("PICTURE") || vstrings.size() <= 0)) {
                        String valueStr;
                        // If the real value appears anywhere among the remaining values, it is
                        // stored in dataKv and its first occurrence is removed.
                        if (newContent.getViewType().equals("checkbox")) {
                            String realValue = newContent.getRealValue();
                            if (vstrings.contains(realValue)) {
                                dataKv.put(Integer.valueOf(contentId), realValue);
                                vstrings.remove(realValue);
                            }
                        } else {
                            // Remaining values shift left as each one is taken, so index 0 is
                            // always the next unused value.
                            valueStr = vstrings.get(0);
                            ValueCommand valueCommand = commandManager.findValueCommand(contentId, valueStr);
                            newContent.setValue(valueCommand != null ? valueCommand.getNameResKey() : valueStr);
                            newContent.setRealValue(valueStr);
                            vstrings.remove(0);
                        }
                    }
                    cmdContentList.add(newContent);
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop, and the entries built so far are still returned; a null
            // param gives an empty list.
            e.printStackTrace();
        }
        return cmdContentList;
    }

    /**
     * Walks the last loaded contents, copying each until one has the requested content id. With
     * contentId -1, each copy gets the current time, shown as yyyy/MM/dd HH:mm:ss, with epoch
     * milliseconds as its real value. An empty list gives null.
     */
    public CommandContent getSendTimeCommandConten(int contentId) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        CommandContent commandContent = null;
        for (CommandContent it : this.commandContents) {
            commandContent = new CommandContent();
            commandContent.setContentId(it.getContentId());
            commandContent.setCommandId(it.getCommandId());
            commandContent.setNameResKey(it.getNameResKey());
            commandContent.setValueType(it.getValueType());
            commandContent.setViewType(it.getViewType());
            commandContent.setRemarks(it.getRemarks());
            commandContent.setValue(it.getValue());
            if (contentId == -1) {
                commandContent.setValue(simpleDateFormat.format(Long.valueOf(System.currentTimeMillis())));
                commandContent.setRealValue(System.currentTimeMillis() + "");
            } else {
                commandContent.setRealValue(it.getRealValue());
            }
            if (contentId == commandContent.getContentId()) {
                break;
            }
        }
        return commandContent;
    }
}
