/*
 * Cookie jar kept for the life of the instance: saveFromResponse files cookies per host and name,
 * loadForRequest returns that host's unexpired cookies; both lock on the instance so concurrent
 * calls see a consistent map.
 */
package com.zaldefen.mvision.http.cookie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * In-memory cookie store keyed by httpUrl.host(), then by cookie.name(); a later cookie with the same
 * key replaces the earlier one.
 */
public class ResponseCache implements CookieJar {
  private final Map< String, Map< String, Cookie > > cache;
  
  public ResponseCache() {
    cache = new HashMap<>();
  }
  
  @Override
  public List< Cookie > loadForRequest( HttpUrl httpUrl ) {
    synchronized ( this ) {
      // Matches on the exact request host only, so cookies saved for example.com are not sent to
      // sub.example.com.
      Map< String, Cookie > siteCache = cache.get( httpUrl.host() );
  
      if ( siteCache == null ) {
        return Collections.emptyList();
      }
  
      List< Cookie > cookies = new ArrayList<>( siteCache.size() );
  
      for ( Cookie cookie : siteCache.values() ) {
        // Expired cookies are skipped here but stay stored; a cookie expiring exactly now is still
        // sent.
        if ( cookie.expiresAt() >= System.currentTimeMillis() ) {
          cookies.add( cookie );
        }
      }
  
      return cookies;
    }
  }
  
  @Override
  public void saveFromResponse( HttpUrl httpUrl, List< Cookie > cookies ) {
    synchronized ( this ) {
      // An empty response adds no host entry.
      if ( cookies == null || cookies.size() == 0 ) {
        return;
      }
  
      Map< String, Cookie > siteCache = cache.get( httpUrl.host() );
  
      if ( siteCache == null ) {
        siteCache = new HashMap<>();
        cache.put( httpUrl.host(), siteCache );
      }
  
      for ( Cookie cookie : cookies ) {
        siteCache.put( cookie.name(), cookie );
      }
    }
  }
  
}
