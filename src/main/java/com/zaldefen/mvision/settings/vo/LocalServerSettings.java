package com.zaldefen.mvision.settings.vo;

import java.io.File;
import java.io.IOException;

public class LocalServerSettings {

    private static final String SERVER_HOST = "127.0.0.1";

    private static final int DEFAULT_SERVER_REQUEST_PARSE_THREADS_COUNT = 5;

    private final String hostAddress;

    private final int port;

    private final String serverBaseUrl;

    private final int requestsParseThreadsCount;

    public LocalServerSettings() {
        hostAddress = SERVER_HOST;
        port = 8080;
        requestsParseThreadsCount = DEFAULT_SERVER_REQUEST_PARSE_THREADS_COUNT;
        serverBaseUrl = "http://" + hostAddress + ":" + port;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalServerSettings that = (LocalServerSettings) o;

        if (port != that.port) return false;
        return requestsParseThreadsCount == that.requestsParseThreadsCount;

    }

    public String getFileUrl(File file, String fullPath) {
        String baseAbsolutePath = file.getAbsolutePath();
        String relativePath = fullPath.substring(baseAbsolutePath.length()).replace('\\', '/');
        return serverBaseUrl + relativePath;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public File getMediaFile(File basePath, String requestPath) {
        File mediaFile = new File(basePath, requestPath);
        try {
            String basePathCanonical = basePath.getCanonicalPath();
            String mediaFileCanonical = mediaFile.getCanonicalPath();
            // The trailing separator stops a sibling such as /srv/media2/x from passing the prefix
            // check for base /srv/media. The base itself is still accepted by the equals test.
            String basePrefix = basePathCanonical.endsWith(File.separator)
                    ? basePathCanonical
                    : basePathCanonical + File.separator;
            if (!mediaFileCanonical.equals(basePathCanonical) && !mediaFileCanonical.startsWith(basePrefix)) {
                return null;
            }
        } catch (IOException ex) {
            return null;
        }
        return mediaFile;
    }

    public int getPort() {
        return port;
    }

    public int getRequestsParseThreadsCount() {
        return requestsParseThreadsCount;
    }

    @Override
    public int hashCode() {
        int result = port;
        result = 31 * result + requestsParseThreadsCount;
        return result;
    }
}
