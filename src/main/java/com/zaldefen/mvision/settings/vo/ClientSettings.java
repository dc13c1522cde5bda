/*
 * Holds the server API, upgrade and music URLs, the project id and a fixed authorization key.
 * setBaseServerApiUrl is the only place the v6 and music URLs are derived and stored, so it must
 * run before their getters return anything but null. getUpgradeUrl builds an upgrade address from
 * the base upgrade URL. equals and hashCode use only the base API URL and the upgrade URL; the
 * derived URLs follow from the API URL, and the project id is ignored.
 */
package com.zaldefen.mvision.settings.vo;

public class ClientSettings {
    private static final String UPGRADE_EARLY_ADOPTER_PATH = "/upgrade_early/";
    private static final String UPGRADE_NON_EARLY_ADOPTER_PATH = "/upgrade/";
    /**
     * Has no setter; every instance returns this same value.
     */
    private final String serverAuthorizationKey = "YOUR_SERVER_AUTHORIZATION_KEY";
    private String baseServerApiUrl;
    private String baseServerApiV6Url;
    private String baseServerMusicUrl;
    private String baseUpgradeUrl;
    private String projectId;

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        final ClientSettings that = (ClientSettings) o;
        if (baseServerApiUrl != null ? !baseServerApiUrl.equals(that.baseServerApiUrl) : that.baseServerApiUrl != null) { return false; }
        return baseUpgradeUrl != null ? baseUpgradeUrl.equals(that.baseUpgradeUrl) : that.baseUpgradeUrl == null;
    }

    public String getBaseServerApiUrl() { return baseServerApiUrl; }

    public String getBaseServerApiV6Url() { return baseServerApiV6Url; }

    public String getBaseServerMusicUrl() { return baseServerMusicUrl; }

    public String getBaseUpgradeUrl() { return baseUpgradeUrl; }

    public String getProjectId() { return projectId; }

    public String getServerAuthorizationKey() { return serverAuthorizationKey; }

    public String getUpgradeUrl(final boolean forEarlyAdopters) {
        // Plain concatenation. A base of "u" gives "u/upgrade/" or "u/upgrade_early/", a base
        // ending in "/" yields a double slash, and a null base yields "null/upgrade/".
        return baseUpgradeUrl + (forEarlyAdopters ? UPGRADE_EARLY_ADOPTER_PATH : UPGRADE_NON_EARLY_ADOPTER_PATH);
    }

    @Override
    public int hashCode() {
        int result = (baseServerApiUrl != null ? baseServerApiUrl.hashCode() : 0);
        result = 31 * result + (baseUpgradeUrl != null ? baseUpgradeUrl.hashCode() : 0);
        return result;
    }

    public void setBaseServerApiUrl(final String baseServerApiUrl) {
        // The stored API URL keeps any surrounding spaces, while the derived URLs are built from
        // the trimmed text.
        this.baseServerApiUrl = baseServerApiUrl;
        // A null URL leaves both derived URLs null; a URL of three characters or fewer once
        // trimmed is copied unchanged into both.
        String music = baseServerApiUrl;
        String apiV6 = null;
        if (baseServerApiUrl != null) {
            // Replaces the last three characters of the trimmed API URL with the v6 and music paths.
            String trimmed = baseServerApiUrl.trim();
            if (trimmed.length() > 3) {
                // Example: "base/api" (8 chars) keeps "base/" and gives "base/v6/" and
                // "base/music/".
                apiV6 = trimmed.substring(0, trimmed.length() - 3) + "v6/";
                music = trimmed.substring(0, trimmed.length() - 3) + "music/";
            } else {
                apiV6 = baseServerApiUrl;
            }
        }
        // Both derived fields are overwritten on every call, so setting a new API URL replaces any
        // earlier v6 and music URLs.
        baseServerApiV6Url = apiV6;
        baseServerMusicUrl = music;
    }

    public void setBaseUpgradeUrl(final String baseUpgradeUrl) { this.baseUpgradeUrl = baseUpgradeUrl; }

    public void setProjectId(final String projectId) { this.projectId = projectId; }

    @Override
    public String toString() {
        // Prints only the API and upgrade URLs; the project id, derived URLs and key are left out.
        return "ServerSettings{" +
                "baseServerApiUrl='" + baseServerApiUrl + '\'' +
                ", baseUpgradeUrl='" + baseUpgradeUrl + '\'' +
                '}';
    }
}
