/*
 * Immutable set of inputs for installing an application: its id, the path of its package file and
 * whether to put it on the SD card.
 */
package com.jalrevex.mvision.systemapp.commands;

public class InstallApplicationCommand {

    private final String applicationId;
    private final String applicationPackageFilePath;
    private final boolean installOnSDCard;

    /**
     * Arguments are stored unvalidated, and null strings are accepted.
     */
    public InstallApplicationCommand(String applicationId, String applicationPackageFilePath, boolean installOnSDCard) {
        this.applicationId = applicationId;
        this.applicationPackageFilePath = applicationPackageFilePath;
        this.installOnSDCard = installOnSDCard;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationPackageFilePath() {
        return applicationPackageFilePath;
    }

    public boolean isInstallOnSDCard() {
        return installOnSDCard;
    }

}
