/*
 * Kinds of media an item can hold, with NULL for an item carrying none.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public enum MediaType {
    IMAGE,
    VIDEO,
    FLASH,
    WEB_PAGE,
    HTML_TEMPLATE,
    TV_PASS_THROUGH,
    COLOR_FILL,
    AUDIO,
    NATIVE_VIEW,
    NULL
}
