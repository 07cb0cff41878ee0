// Stand-in for PRDownloader (not served on Maven Central): only the members the app calls.
package com.downloader;

public class PRDownloaderConfig {
    /**
     * Both timeouts default to 0, an unlimited wait, unlike the library's non-zero defaults.
     */
    int readTimeout;
    int connectTimeout;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final PRDownloaderConfig config = new PRDownloaderConfig();

        public Builder setDatabaseEnabled(boolean enabled) {
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            config.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            config.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return config;
        }
    }
}
