/*
 * Holds a plain url and a nested DrmUrls pair of manifest and license urls; any of these may be
 * null when the body lacks it.
 */
package co.valmera.app.data.model.jwplayer;

public class JWSignatureData {
    private String url;
    private DrmUrls drmUrls;

    public String getUrl() {
        return url;
    }

    public DrmUrls getDrmUrls() {
        return drmUrls;
    }

    public static class DrmUrls {
        private String manifestUrl;
        private String licenseUrl;

        public String getManifestUrl() {
            return manifestUrl;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }
    }
}
