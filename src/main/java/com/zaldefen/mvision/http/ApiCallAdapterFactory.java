/*
 * Builds the OkHttp client and turns OkHttp calls into RxJava Singles. createOkHttpClient sets up
 * a disk cache sized from free storage, an in-memory cookie jar and one-minute connect and read
 * timeouts. adapt picks a body converter by response class, falling back to JSON, wraps the call
 * in an HttpCallObservable and moves delivery onto a scheduler built from the main looper.
 */
package com.zaldefen.mvision.http;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.StatFs;

import com.zaldefen.mvision.common.android.scheduling.SchedulerFactory;
import com.zaldefen.mvision.http.call.HttpCallObservable;
import com.zaldefen.mvision.http.converter.BodyConverter;
import com.zaldefen.mvision.http.converter.BytesConverter;
import com.zaldefen.mvision.http.converter.JsonBodyConverter;
import com.zaldefen.mvision.http.converter.StringConverter;
import com.zaldefen.mvision.http.cookie.ResponseCache;
import com.zaldefen.mvision.utils.json.JsonConverter;
import com.jalrevex.mvision.executor.TimedExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public class ApiCallAdapterFactory implements RequestAdapter {
  /**
   * Exact-class lookup: only String and byte[] are registered, each paired with a converter of
   * that same type, which keeps the cast in adapt sound.
   */
  private final Map< Class< ? >, BodyConverter< ? > > converters;
  private final BodyConverter< ? > defaultConverter;
  private final Scheduler callbackExecutor;

  public ApiCallAdapterFactory( JsonConverter jsonConverter ) {
    converters = new HashMap<>();
    converters.put( String.class, new StringConverter() );
    converters.put( byte[].class, new BytesConverter() );
    
    defaultConverter = new JsonBodyConverter<>( jsonConverter );
    callbackExecutor = new TimedExecutor( new SchedulerFactory( Looper.getMainLooper() ) );
  }
  
  /**
   * Starts at 10 MiB, replaces it with 2% of free space, then clamps to 10..50 MiB; e.g. 1 GiB
   * free gives about 20.5 MiB, 10 GiB free gives 204.8 MiB and is capped at 50 MiB, and a StatFs
   * IllegalArgumentException keeps the 10 MiB default.
   */
  private static long calculateDiskCacheSize( File dir ) {
    long size = 10 * 1024 * 1024;
    
    try {
      StatFs statFs = new StatFs( dir.getAbsolutePath() );
      long available;
      
      // Below API 18 only the int getters exist; casting to long first keeps the product from
      // overflowing int.
      if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
        available = ( ( long ) statFs.getAvailableBlocks() ) * statFs.getBlockSize();
      } else {
        available = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
      }
      
      // Target 2% of the available space.
      size = available / 50;
    } catch ( IllegalArgumentException ignored ) {
    }
    
    // Bound inside min/max size for disk cache.
    return Math.max( Math.min( size, 50 * 1024 * 1024 ), 10 * 1024 * 1024 );
  }
  
  /**
   * Each call yields a new client with its own empty in-memory cookie jar.
   */
  public static OkHttpClient createOkHttpClient( Context context ) {
    File cacheDir = getCacheDirectory( context );
    long cacheSize = calculateDiskCacheSize( cacheDir );

    return new OkHttpClient.Builder()
        .cache( new Cache( cacheDir, cacheSize ) )
        .cookieJar( new ResponseCache() )
        .connectTimeout( 1, TimeUnit.MINUTES )
        .readTimeout( 1, TimeUnit.MINUTES )
        .build();
  }
  
  private static File getCacheDirectory( Context context ) {
    File cache = new File( context.getCacheDir(), "okhttp_cache" );

    if ( !cache.exists() ) {
      cache.mkdirs();
    }
    
    return cache;
  }

  @SuppressWarnings( "unchecked" )
  @Override
  public < T > Single< T > adapt( Call call, Class< T > responseType ) {
    BodyConverter< T > bodyConverter = ( BodyConverter< T > ) converters.get( responseType );

    if ( bodyConverter == null ) {
      bodyConverter = ( BodyConverter< T > ) defaultConverter;
    }

    return new HttpCallObservable<>( call, responseType, bodyConverter ).observeOn( callbackExecutor );
  }
}
