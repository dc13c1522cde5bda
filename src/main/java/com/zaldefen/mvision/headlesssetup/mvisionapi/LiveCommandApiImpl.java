/*
 * Serializes a ServerCommand to JSON and POSTs it to the live-command path under the current base
 * URL, with the workgroup id in a header, then returns the response text as a Single from
 * RequestAdapter. The converter, base URL holder, HTTP client and adapter are all fetched from
 * ServiceLocator on every call, so a base URL changed before sendCommand takes effect at once.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi;

import io.reactivex.Single;

import com.zaldefen.mvision.api.livecommands.model.ServerCommand;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.http.RequestAdapter;
import com.zaldefen.mvision.utils.json.JsonConverter;
import com.zaldefen.mvision.utils.json.JsonException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class LiveCommandApiImpl implements LiveCommandApi {
    @Override
    public Single<String> sendCommand(ServerCommand command, long workgroupId) {
        String json;
        try {
            json = ServiceLocator.get(JsonConverter.class).toJson(command);
        } catch (JsonException e) {
            // A conversion failure is thrown synchronously from sendCommand, not emitted by the
            // Single.
            throw new IllegalArgumentException(e);
        }

        Request request = new Request.Builder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("MVision-Current-WorkgroupId", String.valueOf(workgroupId))
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .url(ServiceLocator.get(BaseUrlHolder.class).getUrl() + "/v6/liveCommand")
                .build();


        Call call = ServiceLocator.get(OkHttpClient.class)
                .newCall(request);

        RequestAdapter requestAdapter = ServiceLocator.get(RequestAdapter.class);

        return requestAdapter.adapt(call, String.class);
    }
}
