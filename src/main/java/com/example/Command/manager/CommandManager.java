package com.example.Command.manager;

import com.example.Command.bean.Command;
import com.example.Command.bean.CommandContent;
import com.example.Command.bean.ValueCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：命令、命令参数、值命令的内存存储, CommandXmlParser 解析 command.xml 时填入,
 * 切换语言/退出时 clear()。Columns are named as the attributes of command.xml.
 */
public class CommandManager {

    private static CommandManager instance;

    private final List<Command> commands = new ArrayList<>();
    private final List<CommandContent> contents = new ArrayList<>();
    private final List<ValueCommand> valueCommands = new ArrayList<>();

    private CommandManager() {
    }

    public static synchronized CommandManager getInstance() {
        if (instance == null) {
            instance = new CommandManager();
        }
        return instance;
    }

    public synchronized void addCommand(Command command) {
        commands.add(command);
    }

    public synchronized void addCommandContent(CommandContent content) {
        contents.add(content);
    }

    public synchronized void addValueCommand(ValueCommand valueCommand) {
        valueCommands.add(valueCommand);
    }

    /**
     * Copies of the lists, so that callers may sort or clear what they get.
     */
    public synchronized List<Command> getCommands() {
        return new ArrayList<>(commands);
    }

    public synchronized List<ValueCommand> getValueCommands() {
        return new ArrayList<>(valueCommands);
    }

    /**
     * The first command whose column has the value, or null.
     */
    public synchronized Command findCommand(String column, String value) {
        for (Command command : commands) {
            if ("command_action".equals(column) && command.getCommandAction().equals(value)) {
                return command;
            }
        }
        return null;
    }

    /**
     * The contents whose column "commandId" has the value; the shared contents (commandId -1,
     * e.g. the send time) belong to every command and are included.
     */
    public synchronized List<CommandContent> queryContents(String column, int value) {
        List<CommandContent> list = new ArrayList<>();
        for (CommandContent content : contents) {
            if ("commandId".equals(column) && (content.getCommandId() == value || content.getCommandId() == -1)) {
                list.add(content);
            }
        }
        return list;
    }

    /**
     * The value option of the content whose value is the given one, or null.
     */
    public synchronized ValueCommand findValueCommand(int contentId, String value) {
        for (ValueCommand valueCommand : valueCommands) {
            if (valueCommand.getCommandId() == contentId && valueCommand.getValue().equals(value)) {
                return valueCommand;
            }
        }
        return null;
    }

    public synchronized void clear() {
        commands.clear();
        contents.clear();
        valueCommands.clear();
    }
}
