/*
 * Handles the page's userLogout event by calling the listener's onUserLogout. The JSON payload is
 * ignored, so a payload of any shape is accepted.
 */
package com.garviro.livemap.sdk.webapp.events;

import com.garviro.livemap.sdk.callbacks.UserLogoutListener;

import org.json.JSONObject;

public class UserLogoutEventHandler extends EventHandler<UserLogoutListener> {
    public UserLogoutEventHandler(UserLogoutListener callback) {
        super(callback);
    }

    @Override
    public void parseJsonResponseForCallback(JSONObject jsonObject) {
        mCallback.onUserLogout();
    }

    @Override
    public String getMethodName() {
        return "userLogout";
    }
}
