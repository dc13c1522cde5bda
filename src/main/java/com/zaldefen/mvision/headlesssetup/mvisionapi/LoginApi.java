package com.zaldefen.mvision.headlesssetup.mvisionapi;

import io.reactivex.Single;

import com.zaldefen.mvision.headlesssetup.mvisionapi.model.UserCredentials;

/**
 * Logs in against whichever server the current base URL points to.
 */
public interface LoginApi {
    /**
     * POST
     * {base url}/v6/auth/login
     * @param credentials login and password
     * @return the response body
     */
    Single<String> login(UserCredentials credentials);
}
