/*
 * Keeps the URL in one plain field, null until setUrl is first called.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi;

public class BaseUrlStore implements BaseUrlHolder {
    private String url;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }
}
