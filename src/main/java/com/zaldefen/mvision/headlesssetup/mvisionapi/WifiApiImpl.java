package com.zaldefen.mvision.headlesssetup.mvisionapi;

import a.a.i;

import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.http.RequestAdapter;
import com.zaldefen.mvision.platform.settings.network.WifiSettings;
import com.zaldefen.mvision.utils.json.JsonConverter;
import com.zaldefen.mvision.utils.json.JsonException;
import com.jalrevex.mvision.headlesssetup.model.WifiNetworksResponse;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class WifiApiImpl implements WifiApi {
    @Override
    public i<WifiNetworksResponse> getAvailableWifiNetworks() {
        // Carries no body and no Accept header, and does not depend on the base URL being set.
        Request request = new Request.Builder()
                .a()
                .a("http://192.168.43.1:8081/available_wifi_networks")
                .b();

        Call call = ServiceLocator.get(OkHttpClient.class).newCall(request);
        RequestAdapter requestAdapter = ServiceLocator.get(RequestAdapter.class);
        return requestAdapter.adapt(call, WifiNetworksResponse.class);
    }

    /**
     * The settings travel as a JSON body; the response body is read as plain text.
     */
    @Override
    public a.a.i<String> setWifiSettings(WifiSettings wifiSettings) {
        String json;
        try {
            json = ServiceLocator.get(JsonConverter.class).toJson(wifiSettings);
        } catch (JsonException e) {
            // A serialization failure surfaces here as an exception at call time rather than
            // through the returned value.
            throw new IllegalArgumentException(e);
        }

        // No Accept or Content-Type header is added here; the content type comes only from the
        // JSON request body.
        Request request = new Request.Builder()
                .a(RequestBody.create(MediaType.b("application/json"), json))
                .a("http://192.168.43.1:8081/set_wifi")
                .b();

        Call call = ServiceLocator.get(OkHttpClient.class).newCall(request);
        RequestAdapter requestAdapter = ServiceLocator.get(RequestAdapter.class);
        return requestAdapter.adapt(call, String.class);
    }
}
