/*
 * Writes any object as JSON text, reporting failures as the checked JsonException.
 */
package com.zaldefen.mvision.utils.json;

public interface JsonSerializer {

    String toJson(Object input) throws JsonException;
}
