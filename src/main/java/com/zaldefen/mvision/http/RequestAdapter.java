/*
 * Turns an OkHttp call into a Single emitting the converted response.
 */
package com.zaldefen.mvision.http;

import io.reactivex.Single;

import okhttp3.Call;

public interface RequestAdapter {
  <T> Single< T > adapt( Call call, Class< T > responseType );
}
