package com.garviro.livemap.sdk.callbacks;

/**
 * Called by the map's JavaScript bridge when the user signs in on the page.
 */
public interface UserLoginListener {
    void onUserLogin();
}
