package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2's DefaultHttpDataSource (ExoPlayer is not served): the factory keeps its settings. */
public final class DefaultHttpDataSource {
    private DefaultHttpDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        public boolean allowCrossProtocolRedirects;
        public int connectTimeoutMs;
        public int readTimeoutMs;
        public String userAgent;

        public Factory setAllowCrossProtocolRedirects(boolean allow) {
            this.allowCrossProtocolRedirects = allow;
            return this;
        }

        public Factory setConnectTimeoutMs(int ms) {
            this.connectTimeoutMs = ms;
            return this;
        }

        public Factory setReadTimeoutMs(int ms) {
            this.readTimeoutMs = ms;
            return this;
        }

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
