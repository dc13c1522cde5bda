/*
 * Maps a failure to a localized message: an HttpException with a response gives the response-code
 * message, e.g. code 503 passed as the text "503"; every other error, including an HttpException
 * without a response, gives the connectivity message.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi;

import android.content.Context;

import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.http.HttpException;

import okhttp3.Response;

public class RequestErrorMessages {
    public static String describeError(Context context, Throwable error) {
        if (error instanceof HttpException) {
            Response response = ((HttpException) error).getResponse();
            if (response != null) {
                return context.getString(R.string.server_request_response_error,
                        String.valueOf(response.code()));
            }
        }

        return context.getString(R.string.server_request_connectivity_error_message);
    }
}
