/*
 * Reads an OkHttp response body into a value of the requested type.
 */
package com.zaldefen.mvision.http.converter;

import java.io.IOException;

import okhttp3.Response;

public interface BodyConverter< T > {
  T convert( Response response, Class< T > responseType ) throws IOException;
}
