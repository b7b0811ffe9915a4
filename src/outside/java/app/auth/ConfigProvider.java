package app.auth;

import network.Response;

public interface ConfigProvider {
    /**
     * Single source of the network config Response for callers.
     */
    Response getConfig();
}
