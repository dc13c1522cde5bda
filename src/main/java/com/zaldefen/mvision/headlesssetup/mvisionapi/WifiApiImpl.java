/*
 * Issues the two player-side Wi-Fi calls: a GET listing the networks the player can see, parsed
 * into WifiNetworksResponse, and a POST of WifiSettings as JSON that returns the raw response
 * text. Both resolve the player root through playerUrl on every call and hand the built OkHttp
 * call to RequestAdapter to get a Single.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi;

import io.reactivex.Single;

import com.zaldefen.mvision.api.platform.account.AccountProvider;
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
    /**
     * Read on each request, so a changed setting applies to the next call; the second argument is
     * the value used when the account holds none.
     */
    private static String playerUrl() {
        return ServiceLocator.get(AccountProvider.class).getString("mood_headless_setup_app_player_url", "http://192.168.43.1:8081");
    }

    @Override
    public Single<WifiNetworksResponse> getAvailableWifiNetworks() {
        Request request = new Request.Builder()
                .get()
                .url(playerUrl() + "/available_wifi_networks")
                .build();

        Call call = ServiceLocator.get(OkHttpClient.class).newCall(request);
        RequestAdapter requestAdapter = ServiceLocator.get(RequestAdapter.class);
        return requestAdapter.adapt(call, WifiNetworksResponse.class);
    }

    @Override
    public Single<String> setWifiSettings(WifiSettings wifiSettings) {
        String json;
        try {
            json = ServiceLocator.get(JsonConverter.class).toJson(wifiSettings);
        } catch (JsonException e) {
            // Serialization failures escape as IllegalArgumentException at call time, before any
            // Single exists.
            throw new IllegalArgumentException(e);
        }

        // No Accept or Content-Type header is added; the body's media type alone marks it as JSON.
        Request request = new Request.Builder()
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .url(playerUrl() + "/set_wifi")
                .build();

        Call call = ServiceLocator.get(OkHttpClient.class).newCall(request);
        RequestAdapter requestAdapter = ServiceLocator.get(RequestAdapter.class);
        return requestAdapter.adapt(call, String.class);
    }
}
