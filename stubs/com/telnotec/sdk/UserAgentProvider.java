package com.telnotec.sdk;

/** Stand-in for the TelnoTec push SDK's user-agent provider interface (push service not rebuilt). */
public interface UserAgentProvider {
    String getUserAgent();
}
