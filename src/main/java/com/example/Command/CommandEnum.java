/*
 * Loads command definitions once by parsing the bundled command.xml and taking the resulting list
 * from CommandManager, then serves copies of them filtered by id. Each public query sorts its
 * result with CommandComparator and passes it to the ListCallback before returning it. The
 * commands list is the shared cache: clearCmds empties it, and the next lookup parses again.
 */
package com.example.Command;

import android.content.Context;
import android.content.res.Resources;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.Command.manager.CommandManager;
import com.example.Command.bean.Command;
import com.example.Command.bean.CommandComparator;
import com.example.Command.entity.JsonTreeByUserType;
import com.example.Command.log.CommandXmlParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CommandEnum  extends BaseCommand {
    Context context;
    List<Command> commands = new ArrayList();
    private Resources resources;
    ListCallback commandView;
    private String url;

    public CommandEnum(Resources res, Context context, ListCallback commandview, String url) {
        super(context);
        this.context = context;
        this.resources = res;
        this.commandView = commandview;
        this.url = url;
    }

    /**
     * Returns a copy of the first command with this id, or null when none matches or the load
     * failed.
     */
    private Command findCommand(int id) {
        Command command = null;
        loadCommands(this.context);
        try {
            for (Command c : this.commands) {
                if (c.getCommandId() == id) {
                    command = new Command();
                    command.setCommandId(c.getCommandId());
                    command.setCommandNameRes(c.getCommandNameRes());
                    command.setCommandType(c.getCommandType());
                    command.setCommandAction(c.getCommandAction());
                    command.setEnabled(c.getEnabled());
                    command.setRemarks(c.getRemarks());
                    command.setTip(c.getTip());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return command;
    }

    private void loadCommands(Context context) {
        try {
            // A non-empty list means the commands are loaded; an empty parse result leaves the
            // list empty, so every later call parses again.
            if (this.commands.size() > 0) {
                return;
            }
            // Parse errors are printed, and the list is left as it was.
            new CommandXmlParser().parse(this.resources, context, getInputStream());
            this.commands = CommandManager.getInstance().getCommands();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearCmds() {
        this.commands.clear();
    }

    public List<Command> commandAll() {
        loadCommands(this.context);
        // Sorts the cached list in place, so later callers also see it in sorted order.
        Collections.sort(this.commands, new CommandComparator());
        this.commandView.display(this.commands);
        return this.commands;
    }

    /**
     * Each element must be a JsonTreeByUserType; an element that fails the cast, or whose id is
     * unknown, is skipped. Id 68 is kept only when userType is "1" or "2"; every other id is
     * looked up for any user type.
     */
    public <T> List<Command> getCommands(List<T> list, String userType) {
        List<Command> commandList = new ArrayList();
        commandList.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            try {
                int id = ((JsonTreeByUserType) it.next()).getId();
                if (id != 68 || userType.equals("2") || userType.equals("1")) {
                    System.out.println(id);
                    Command command = findCommand(id);
                    if (command != null) {
                        commandList.add(command);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.sort(commandList, new CommandComparator());
        this.commandView.display(commandList);
        LogUtil.debug("Command", commandList.toString());
        return commandList;
    }

    /**
     * Same lookup for plain ids, without the user-type rule; ids with no command are dropped.
     */
    public List<Command> getCommandsFromIntId(List<Integer> list) {
        List<Command> commandList = new ArrayList();
        for (Integer commandId : list) {
            int id = commandId.intValue();
            try {
                Command command = findCommand(id);
                if (command != null) {
                    commandList.add(command);                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.sort(commandList, new CommandComparator());
        this.commandView.display(commandList);
        return commandList;
    }
}
