/*
 * Converter that returns the raw body bytes, used for byte[] responses.
 */
package com.zaldefen.mvision.http.converter;

import java.io.IOException;

import okhttp3.Response;

public class BytesConverter implements BodyConverter< byte[] > {

  /**
   * Reads the whole body into memory; responseType is not consulted.
   */
  public byte[] convertBytes( Response response, Class< byte[] > responseType ) throws IOException {
    //noinspection SOCKETREAD,ConstantConditions
    return response.body().bytes();
  }
  
  @Override
  public byte[] convert( Response response, Class< byte[] > responseType ) throws IOException {
    return convertBytes( response, responseType );
  }
  
}
