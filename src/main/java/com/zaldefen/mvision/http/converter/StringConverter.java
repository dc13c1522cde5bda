/*
 * Converter returning the body as text, used for String responses.
 */
package com.zaldefen.mvision.http.converter;

import java.io.IOException;

import okhttp3.Response;

public class StringConverter implements BodyConverter< String > {

  /**
   * OkHttp's string() reads the whole body and decodes it with the Content-Type charset, UTF-8 if
   * none is given.
   */
  public String convertString( Response response, Class< String > responseType ) throws IOException {
    //noinspection ConstantConditions
    return response.body().string();
  }
  
  @Override
  public String convert( Response response, Class< String > responseType ) throws IOException {
    return convertString( response, responseType );
  }
  
}
