/*
 * Joins JSON reading and writing into one type for implementations.
 */
package com.zaldefen.mvision.utils.json;

public interface JsonConverter extends JsonDeserializer, JsonSerializer {
}
