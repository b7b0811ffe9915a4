/*
 * Supplies the current InitConfig on request.
 */
package app.auth;

import app.config2.InitConfig;

public interface ConfigProvider {
    InitConfig getConfig();
}
