/*
 * Player platforms, whose label strings are matched against a Player's type string.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

public enum PlayerType {
    ANDROID("Android"),
    WINDOWS("Windows");

    public final String label;

    PlayerType(String label) {
        this.label = label;
    }
}
