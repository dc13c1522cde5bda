/*
 * Default converter, parsing the body as JSON into the requested type.
 */
package com.zaldefen.mvision.http.converter;

import com.zaldefen.mvision.utils.json.JsonConverter;
import com.zaldefen.mvision.utils.json.JsonException;
import com.zaldefen.utils.IoUtils;

import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.Response;

public class JsonBodyConverter< T > implements BodyConverter< T > {
  private final JsonConverter jsonConverter;

  public JsonBodyConverter( JsonConverter jsonConverter ) {
    this.jsonConverter = jsonConverter;
  }

  @Override
  public T convert( Response response, Class< T > responseType ) throws IOException {
    InputStreamReader inputStreamReader = null;

    try {
      //noinspection SOCKETREAD,ConstantConditions
      inputStreamReader = new InputStreamReader( response.body().byteStream() );

      return jsonConverter.fromJson( inputStreamReader, responseType );
    } catch ( JsonException e ) {
      throw new IOException( e );
    } finally {
      // Runs on success and failure; the reader is still null if obtaining the body stream threw.
      IoUtils.closeQuietly( inputStreamReader );
    }
  }

}
