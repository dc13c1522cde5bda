/*
 * Describes an action the player can take: a Type fixed at construction plus optional Parameters
 * attached afterwards. Parameters is an empty marker interface, and OpenAppParameters is its one
 * implementation here, carrying an application id. setParameters accepts any Parameters regardless
 * of the type, so pairing them is up to the caller. equals and hashCode compare the type and the
 * parameters, delegating to the parameters' own equals and hashCode.
 */
package com.zaldefen.mvision.settings.vo;

public class PlaybackAction {
    // region Field

    private final Type type;

    /**
     * Null until setParameters is called; equals and hashCode treat null as a distinct value.
     */
    private Parameters parameters;

    // endregion

    // region Constructor

    public PlaybackAction(Type type) {
        // No null check is made, so a null type is stored; hashCode maps it to 0.
        this.type = type;
    }

    // endregion

    // region Methods

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        PlaybackAction that = (PlaybackAction) o;

        if (type != that.type) return false;
        return parameters != null ? parameters.equals(that.parameters) : that.parameters == null;

    }

    public Parameters getParameters() {
        return parameters;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = (31 * result) + (parameters != null ? parameters.hashCode() : 0);
        return result;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "PlaybackAction{"
                + "type=" + type
                + ", parameters=" + parameters
                + '}';
    }

    // endregion

    // region Inner Class

    public static class OpenAppParameters implements Parameters {
        // region Fields

        private final String appId;

        // endregion

        // region Constructor

        public OpenAppParameters(String appId) {
            this.appId = appId;
        }

        // endregion

        // region Methods

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if ((o == null) || (getClass() != o.getClass())) return false;

            OpenAppParameters that = (OpenAppParameters) o;

            return appId != null ? appId.equals(that.appId) : that.appId == null;

        }

        public String getAppId() {
            return appId;
        }

        @Override
        public int hashCode() {
            return appId != null ? appId.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "OpenAppParameters{"
                    + "appId='" + appId + '\''
                    + '}';
        }

        // endregion
    }

    /**
     * Declares no methods; whether two actions' parameters are equal depends entirely on the
     * implementing class.
     */
    public interface Parameters {
    }

    public enum Type {
        DO_NOTHING,

        @Deprecated
        STOP,

        GO_HOME,
        OPEN_APP,
        OPEN_VOD
    }

    // endregion
}
