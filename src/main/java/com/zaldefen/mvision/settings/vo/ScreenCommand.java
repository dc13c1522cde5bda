/*
 * Immutable description of one display command: its purpose from the nested Type, an optional baud
 * rate, the command text and the response expected on success. Values are set only through the
 * constructor and read through getters; SerialDisplayCommands stores instances keyed by Type.
 */
package com.zaldefen.mvision.settings.vo;

public class ScreenCommand {

    public enum Type {

        SET_ON,

        SET_OFF,

        CHECK_ON,

        CHECK_FORCED_INPUT_SOURCE,

        SET_FORCED_INPUT_SOURCE

    }

    private final Type    type;

    /**
     * Boxed Integer, so it can hold null; callers unboxing getBaudRate's result to int would throw
     * on null.
     */
    private final Integer baudRate;

    private final String  command;

    private final String  successResponse;

    public ScreenCommand(Type type,
                         Integer baudRate,
                         String command,
                         String successResponse) {
        this.type = type;
        this.baudRate = baudRate;
        this.command = command;
        this.successResponse = successResponse;
    }

    public Integer getBaudRate() {
        return baudRate;
    }

    public String getCommand() {
        return command;
    }

    public String getSuccessResponse() {
        return successResponse;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ScreenCommand{");
        sb.append("type=").append(type);
        sb.append(", baudRate=").append(baudRate);
        sb.append(", command='").append(command).append('\'');
        sb.append(", successResponse='").append(successResponse).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
