/*
 * Handles the page's userLogin event by calling the listener's onUserLogin. The JSON payload is
 * ignored, so a payload of any shape is accepted.
 */
package com.garviro.livemap.sdk.webapp.events;

import com.garviro.livemap.sdk.callbacks.UserLoginListener;

import org.json.JSONObject;

public class UserLoginEventHandler extends EventHandler<UserLoginListener> {
    public UserLoginEventHandler(UserLoginListener callback) {
        super(callback);
    }

    @Override
    public void parseJsonResponseForCallback(JSONObject jsonObject) {
        mCallback.onUserLogin();
    }

    @Override
    public String getMethodName() {
        return "userLogin";
    }
}
