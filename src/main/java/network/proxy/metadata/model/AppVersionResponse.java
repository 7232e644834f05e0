package network.proxy.metadata.model;

/**
 * Answer of the version gate (GET metadata/app-version): status and releaseType are one of
 * NO_NEW_RELEASE, MANDATORY_RELEASE, OPTIONAL_RELEASE, UNSUPPORTED_RELEASE; message is shown in
 * the update dialog; versionInfo.minVersion is the build the user is asked to move to.
 */
public class AppVersionResponse {
    private String status;
    private String releaseType;
    private String message;
    private VersionInfo versionInfo;

    public String getStatus() {
        return status;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public String getMessage() {
        return message;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public static class VersionInfo {
        private String minVersion;

        public String getMinVersion() {
            return minVersion;
        }
    }
}
