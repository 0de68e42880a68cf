/*
 * Stand-in for the HMS network kit class hwhttp.ClientConfiguration, outside code that no Maven registry
 * serves: only the members this app calls, written from its callers. HTTP goes through OkHttp.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

/**
 * Timeouts (milliseconds) and retries of a call.
 */
public class ClientConfiguration {
    private final int connectTimeout;
    private final int readTimeout;
    private final int writeTimeout;
    private final int retryTimeOnConnectionFailure;

    ClientConfiguration(Builder b) {
        this.connectTimeout = b.connectTimeout;
        this.readTimeout = b.readTimeout;
        this.writeTimeout = b.writeTimeout;
        this.retryTimeOnConnectionFailure = b.retryTimeOnConnectionFailure;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getRetryTimeOnConnectionFailure() {
        return retryTimeOnConnectionFailure;
    }

    public static class Builder {
        private int connectTimeout = 10000;
        private int readTimeout = 10000;
        private int writeTimeout = 10000;
        private int retryTimeOnConnectionFailure = 1;

        public Builder connectTimeout(int ms) {
            this.connectTimeout = ms;
            return this;
        }

        public Builder readTimeout(int ms) {
            this.readTimeout = ms;
            return this;
        }

        public Builder writeTimeout(int ms) {
            this.writeTimeout = ms;
            return this;
        }

        public Builder retryTimeOnConnectionFailure(int times) {
            this.retryTimeOnConnectionFailure = times;
            return this;
        }

        public ClientConfiguration build() {
            return new ClientConfiguration(this);
        }
    }
}
