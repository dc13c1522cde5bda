/*
 * Implements the JSON converter interfaces on top of a Gson instance with default settings. It
 * turns Gson's unchecked JsonParseException into the checked JsonException, so callers must handle
 * read and write failures.
 */
package com.zaldefen.mvision.utils.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.Reader;

public class GsonJsonMapper implements JsonConverter {
    
    private final Gson gson;

    public GsonJsonMapper() {
        this(new GsonBuilder().create());
    }

    private GsonJsonMapper(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T fromJson(Reader json, Class<T> classOfT) throws JsonException {
        try {
            // Gson's syntax and I/O exceptions both extend JsonParseException, so this one catch
            // covers both.
            return gson.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public String toJson(Object object) throws JsonException {
        try {
            return gson.toJson(object);
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }
}
