/*
 * Keeps at most one ScreenCommand per ScreenCommand.Type in a HashMap, filled through setCommand
 * and read through getCommand.
 */
package com.zaldefen.mvision.settings.vo;

import java.util.HashMap;
import java.util.Map;

public class SerialDisplayCommands {

    /**
     * The screen commands, by command type.
     */
    private final Map<ScreenCommand.Type, ScreenCommand> commandsMap;

    public SerialDisplayCommands() {
        commandsMap = new HashMap<>();
    }

    /**
     * ScreenCommand does not override equals, so two maps match only when each type maps to the
     * same command instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SerialDisplayCommands that = (SerialDisplayCommands) o;

        return !(commandsMap != null ? !commandsMap.equals(that.commandsMap) : that.commandsMap != null);
    }

    /**
     * Returns null when no command has been set for the type.
     */
    public ScreenCommand getCommand(ScreenCommand.Type screenCommandType) {
        return commandsMap.get(screenCommandType);
    }

    @Override
    public int hashCode() {
        return commandsMap != null ? commandsMap.hashCode() : 0;
    }

    /**
     * Replaces any command already stored for the type; the key is not checked against
     * screenCommand.getType(), and a null command is stored as a mapping.
     */
    public void setCommand(ScreenCommand.Type commandType, ScreenCommand screenCommand) {
        commandsMap.put(commandType, screenCommand);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SerialDisplayCommands{");
        sb.append("commandsMap=").append(commandsMap);
        sb.append('}');
        return sb.toString();
    }
}
