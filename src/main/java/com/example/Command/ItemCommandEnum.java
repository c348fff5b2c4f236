/*
 * Holds all value options loaded from CommandManager at construction, and returns the options
 * belonging to one content entry. clearCmds empties that list, and nothing here reloads it.
 */
package com.example.Command;

import android.content.Context;
import android.content.res.Resources;

import com.example.Command.manager.CommandManager;
import com.example.Command.bean.CommandContent;
import com.example.Command.bean.ValueCommand;

import java.util.ArrayList;
import java.util.List;

public class ItemCommandEnum extends BaseCommand {
    List<ValueCommand> valueCommands = new ArrayList();

    public ItemCommandEnum(Resources resources, Context context) {
        super(context);
        try {
            if (this.valueCommands.size() <= 0) {
                this.valueCommands = CommandManager.getInstance().getValueCommands();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearCmds() {
        this.valueCommands.clear();
    }

    /**
     * An option matches when its commandId equals the content's contentId. Each returned copy has
     * its real value set to "1" when its value equals the content's real value, otherwise "0". For
     * a real value of "2" and options valued "1", "2" and "3", the flags are 0, 1 and 0.
     */
    public List<ValueCommand> getCommandContent(CommandContent commandContentId) {
        List<ValueCommand> valueCommandList = new ArrayList();
        try {
            for (ValueCommand it : this.valueCommands) {
                ValueCommand valueCommand = new ValueCommand();
                valueCommand.setId(it.getId());
                valueCommand.setCommandId(it.getCommandId());
                valueCommand.setNameResKey(it.getNameResKey());
                valueCommand.setValue(it.getValue());
                valueCommand.setValueType(it.getValueType());
                valueCommand.setViewType(it.getViewType());
                valueCommand.setRemarts(it.getRemarts());
                valueCommand.setRealValue(it.getRealValue());
                if (commandContentId.getContentId() == valueCommand.getCommandId()) {
                    valueCommand.setRealValue(valueCommand.getValue().equals(commandContentId.getRealValue()) ? "1" : "0");
                    valueCommandList.add(valueCommand);
                }
            }
        } catch (Exception e) {
            // An option with a null value throws on equals, and the options collected before it
            // are returned.
            e.printStackTrace();
        }
        return valueCommandList;
    }
}
