/*
 * Mutable base URL that login, live-command and repository requests prefix to their paths.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi;

public interface BaseUrlHolder {
    String getUrl();

    void setUrl(String url);
}
