package com.telnotec.sdk;

/** Stand-in for the TelnoTec push SDK's delegate type (push service not rebuilt); the app only passes it on. */
public interface TelnoTecDelegate {
}
