package com.zaldefen.mvision.http.call;

import a.a.a.b_2;
import a.a.i;
import a.a.j;

import com.zaldefen.mvision.http.HttpException;
import com.zaldefen.mvision.http.converter.BodyConverter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Delivery and the b() check share lock with a(), so a() cannot run between the check and the
 * delivery.
 */
public class HttpCallObservable< T > extends i< T > implements b_2 {
  private final Call call;
  private final Class< T > responseType;
  private final BodyConverter< T > converter;
  private final Object lock;
  
  public HttpCallObservable( Call call, Class< T > responseType, BodyConverter< T > converter ) {
    this.call = call;
    this.responseType = responseType;
    this.converter = converter;
    this.lock = new Object();
  }
  
  // Cancels the underlying call.
  @Override
  public void a() {
    synchronized ( lock ) {
      call.cancel();
    }
  }
  
  // Subscribes the observer and enqueues the call.
  @Override
  protected void a( final j< ? super T > observer ) {
    // The observer receives this object before the call is enqueued.
    observer.a( this );

    call.enqueue( new Callback() {
      @Override
      public void onFailure( Call call, IOException e ) {
        observer.a( e );
      }
  
      @Override
      public void onResponse( Call call, Response response ) {
        // Responses failing d() are not converted; the raw response travels inside the
        // HttpException.
        if ( !response.d() ) {
          synchronized ( lock ) {
            if ( !b() ) {
              observer.a( new HttpException( response, null ) );
            }
          }
          
          return;
        }
  
        T model;
  
        try {
          // Conversion runs outside the lock, so a() is not blocked while the body is read.
          model = converter.convert( response, responseType );
  
          synchronized ( lock ) {
            if ( !b() ) {
              observer.b_( model );
            }
          }
        } catch ( IOException error ) {
          synchronized ( lock ) {
            if ( !b() ) {
              // Conversion errors keep both the response and the cause.
              observer.a( new HttpException( response, error ) );
            }
          }
        }
      }
    } );
  }
  
  // Whether the underlying call has been cancelled.
  @Override
  public boolean b() {
    synchronized ( lock ) {
      return call.c();
    }
  }
  
}
