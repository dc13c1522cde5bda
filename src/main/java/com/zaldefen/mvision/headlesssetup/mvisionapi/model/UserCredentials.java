/*
 * Immutable pair of a username and a password, both fixed at construction, with no accessor
 * methods.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.model;

public class UserCredentials {
    private final String username;
    private final String password;

    public UserCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
