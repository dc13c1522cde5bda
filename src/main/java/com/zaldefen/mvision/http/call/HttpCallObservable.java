package com.zaldefen.mvision.http.call;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.zaldefen.mvision.http.HttpException;
import com.zaldefen.mvision.http.converter.BodyConverter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Delivery and the isDisposed() check share lock with dispose(), so dispose() cannot run between
 * the check and the delivery.
 */
public class HttpCallObservable< T > extends Single< T > implements Disposable {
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
  public void dispose() {
    synchronized ( lock ) {
      call.cancel();
    }
  }
  
  // Subscribes the observer and enqueues the call.
  @Override
  protected void subscribeActual( final SingleObserver< ? super T > observer ) {
    // The observer receives this object before the call is enqueued.
    observer.onSubscribe( this );

    call.enqueue( new Callback() {
      @Override
      public void onFailure( Call call, IOException e ) {
        synchronized ( lock ) {
          if ( !isDisposed() ) {
            observer.onError( e );
          }
        }
      }
  
      @Override
      public void onResponse( Call call, Response response ) {
        // Responses failing isSuccessful() are not converted; the raw response travels inside the
        // HttpException.
        if ( !response.isSuccessful() ) {
          synchronized ( lock ) {
            if ( !isDisposed() ) {
              observer.onError( new HttpException( response, null ) );
            }
          }
          
          return;
        }
  
        T model;
  
        try {
          // Conversion runs outside the lock, so dispose() is not blocked while the body is read.
          model = converter.convert( response, responseType );
  
          synchronized ( lock ) {
            if ( !isDisposed() ) {
              observer.onSuccess( model );
            }
          }
        } catch ( IOException error ) {
          synchronized ( lock ) {
            if ( !isDisposed() ) {
              // Conversion errors keep both the response and the cause.
              observer.onError( new HttpException( response, error ) );
            }
          }
        }
      }
    } );
  }
  
  // Whether the underlying call has been cancelled.
  @Override
  public boolean isDisposed() {
    synchronized ( lock ) {
      return call.isCanceled();
    }
  }
  
}
