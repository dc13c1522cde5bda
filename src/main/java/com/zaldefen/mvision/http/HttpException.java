/*
 * Wraps an HTTP failure, keeping the response, which may be null.
 */
package com.zaldefen.mvision.http;

import okhttp3.Response;

public class HttpException extends Exception {
  private final Response response;
  
  public HttpException( Response response, Throwable cause ) {
    // Without a response the message is String.valueOf(cause), which is "null" if cause is also
    // null.
    super( response != null ? response.message() : String.valueOf( cause ), cause );

    this.response = response;
  }
  
  public Response getResponse() {
    return response;
  }
  
}
