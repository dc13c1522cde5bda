/*
 * Builds the app's shared objects once at process start and registers each in ServiceLocator under
 * the type callers look it up by. One OkHttpClient is made and used both as a registered service
 * and as Picasso's downloader. The Wi-Fi facade is both registered as the WifiController and
 * handed to the hotspot finder. Because registration happens in the application's onCreate, before
 * any activity starts, later ServiceLocator.get calls from activities and fragments find these
 * instances.
 */
package com.zaldefen.mvision.headlesssetup;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.zaldefen.androidcommon.prefs.PreferencesStore;
import com.zaldefen.mvision.common.android.scheduling.SchedulerFactory;
import com.zaldefen.mvision.api.platform.network.WifiController;
import com.zaldefen.mvision.api.platform.account.AccountProvider;
import com.zaldefen.mvision.headlesssetup.hotspot.HotspotFinder;
import com.zaldefen.mvision.headlesssetup.hotspot.WifiHotspotFinder;
import com.zaldefen.mvision.headlesssetup.mvisionapi.BaseUrlHolder;
import com.zaldefen.mvision.headlesssetup.mvisionapi.BaseUrlStore;
import com.zaldefen.mvision.headlesssetup.mvisionapi.LiveCommandApi;
import com.zaldefen.mvision.headlesssetup.mvisionapi.LiveCommandApiImpl;
import com.zaldefen.mvision.headlesssetup.mvisionapi.LoginApi;
import com.zaldefen.mvision.headlesssetup.mvisionapi.LoginApiImpl;
import com.zaldefen.mvision.headlesssetup.mvisionapi.WifiApi;
import com.zaldefen.mvision.headlesssetup.mvisionapi.WifiApiImpl;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.MVisionRepository;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.MVisionRepositoryImpl;
import com.zaldefen.mvision.http.ApiCallAdapterFactory;
import com.zaldefen.mvision.http.RequestAdapter;
import com.zaldefen.mvision.platform.wifi.WifiFacade;
import com.zaldefen.mvision.utils.json.GsonJsonMapper;
import com.zaldefen.mvision.utils.json.JsonConverter;
import com.jalrevex.mvision.executor.TimedExecutor;

import okhttp3.OkHttpClient;

public class HeadlessSetupApplication extends Application {

    private void initDependencies() {
        Context context = getApplicationContext();
        // The executor's scheduler is built on the main thread's looper.
        TimedExecutor timedExecutor = new TimedExecutor(new SchedulerFactory(Looper.getMainLooper()));

        JsonConverter converter = new GsonJsonMapper();
        ServiceLocator.register(JsonConverter.class, converter);

        // Created first so the same client instance can back Picasso below.
        OkHttpClient okHttpClient = ApiCallAdapterFactory.createOkHttpClient(context);
        ServiceLocator.register(OkHttpClient.class, okHttpClient);

        Picasso picasso = new Picasso.Builder(this)
                                                .downloader(new OkHttp3Downloader(okHttpClient))
                                                .build();
        ServiceLocator.register(Picasso.class, picasso);

        // The adapter factory gets the same JSON converter registered above.
        RequestAdapter requestAdapter = new ApiCallAdapterFactory(converter);
        ServiceLocator.register(RequestAdapter.class, requestAdapter);


        WifiFacade wifiFacade = new WifiFacade(context, (WifiManager) context.getSystemService(Context.WIFI_SERVICE));
        ServiceLocator.register(WifiController.class, wifiFacade);

        // Backed by the store named MVisionPreferences; the same instance is registered as the
        // AccountProvider.
        AccountProvider accountProvider = new PreferencesStore(context, "MVisionPreferences");
        ServiceLocator.register(AccountProvider.class, accountProvider);
        ServiceLocator.register(BaseUrlHolder.class, new BaseUrlStore());
        ServiceLocator.register(LiveCommandApi.class, new LiveCommandApiImpl());
        ServiceLocator.register(LoginApi.class, new LoginApiImpl());
        // This repository instance is the one HeadlessSetupActivity clears in onDestroy and the
        // fragments query for site trees.
        ServiceLocator.register(MVisionRepository.class, new MVisionRepositoryImpl());
        ServiceLocator.register(WifiApi.class, new WifiApiImpl());

        // Gets the same WifiFacade registered as WifiController, so both paths share one Wi-Fi
        // wrapper.
        ServiceLocator.register(HotspotFinder.class, new WifiHotspotFinder(wifiFacade, timedExecutor));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        boolean isDebug = 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);

        // Must run before any component reads from ServiceLocator, because get returns null for a
        // type not yet registered.
        initDependencies();
    }
}
