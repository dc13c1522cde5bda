/*
 * Reads JSON from a character stream into an instance of the requested class.
 */
package com.zaldefen.mvision.utils.json;

import java.io.Reader;

public interface JsonDeserializer {

    <T> T fromJson(Reader json, Class<T> classOfT) throws JsonException;
}
