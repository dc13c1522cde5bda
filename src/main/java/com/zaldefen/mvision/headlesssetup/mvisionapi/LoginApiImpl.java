/*
 * POSTs the credentials as JSON to the login path under the current base URL and returns the
 * response body text as a Single. Collaborators come from ServiceLocator on each call, so the
 * target is whatever base URL is set when login runs.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi;

import io.reactivex.Single;

import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.UserCredentials;
import com.zaldefen.mvision.http.RequestAdapter;
import com.zaldefen.mvision.utils.json.JsonConverter;
import com.zaldefen.mvision.utils.json.JsonException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class LoginApiImpl implements LoginApi {
    @Override
    public Single<String> login(UserCredentials credentials) {
        String json;
        try {
            json = ServiceLocator.get(JsonConverter.class).toJson(credentials);
        } catch (JsonException e) {
            // Conversion failures surface synchronously as IllegalArgumentException, before any
            // request is made.
            throw new IllegalArgumentException(e);
        }

        // No workgroup header is sent, unlike the other base-URL requests.
        Request request = new Request.Builder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .url(ServiceLocator.get(BaseUrlHolder.class).getUrl() + "/v6/auth/login")
                .build();


        Call call = ServiceLocator.get(OkHttpClient.class)
                .newCall(request);

        RequestAdapter requestAdapter = ServiceLocator.get(RequestAdapter.class);

        return requestAdapter.adapt(call, String.class);
    }
}
