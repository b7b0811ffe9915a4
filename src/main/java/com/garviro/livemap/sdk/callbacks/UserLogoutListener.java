package com.garviro.livemap.sdk.callbacks;

/**
 * Called by the map's JavaScript bridge when the user signs out on the page.
 */
public interface UserLogoutListener {
    void onUserLogout();
}
