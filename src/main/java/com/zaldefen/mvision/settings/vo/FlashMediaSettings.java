/*
 * Holds one switch, whether to use the AIR runtime, off by default. equals and hashCode are based
 * on that switch alone.
 */
package com.zaldefen.mvision.settings.vo;

public class FlashMediaSettings {

    private boolean useAirRuntime = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FlashMediaSettings that = (FlashMediaSettings) o;

        return useAirRuntime == that.useAirRuntime;

    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so equal settings hash equally.
        return (useAirRuntime ? 1 : 0);
    }

    public boolean isUseAirRuntime() {
        return useAirRuntime;
    }

    public void setUseAirRuntime(boolean useAirRuntime) {
        this.useAirRuntime = useAirRuntime;
    }
}
