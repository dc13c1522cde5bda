package com.zaldefen.mvision.headlesssetup.mvisionapi;

import io.reactivex.Single;

import com.zaldefen.mvision.api.livecommands.model.ServerCommand;

/**
 * The workgroup id is sent as a request header, not inside the JSON body.
 */
public interface LiveCommandApi {

    /**
     * POST
     * {base url}/v6/liveCommand
     *
     * @param command    command to send to the server
     * @param workgroupId the id of the workgroup for the connected site
     * @return the success text response
     */
    Single<String> sendCommand(ServerCommand command, long workgroupId);
}
