package com.zaldefen.androidcommon.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldefen.mvision.api.platform.account.AccountProvider;

/**
 * Exposes a SharedPreferences file through the AccountProvider interface; getString reads a stored
 * string by key and edit writes strings back.
 */
public class PreferencesStore implements AccountProvider {

    private final SharedPreferences prefs;

    public PreferencesStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    @Override public AccountSession edit() {
        return new AccountSession() {
            // One editor per session, so every putString call on that session is written together
            // by a single commit.
            SharedPreferences.Editor editor = prefs.edit();

            @Override public AccountSession putString(String name, String value) {
                editor.putString(name, value);
                return this;
            }

            @Override public void commit() {
                editor.commit();
            }
        };
    }

    /**
     * Returns defValue when no string is stored under the name.
     */
    @Override public String getString(String name, String defValue) {
        return prefs.getString(name, defValue);
    }
}
