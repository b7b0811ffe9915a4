package com.telnotec.sdk;

/** Stand-in for the TelnoTec push SDK's activity monitor (push service not rebuilt): only its listener type. */
public final class ActivityLifecycleMonitor {
    private ActivityLifecycleMonitor() {
    }

    public interface ResumeListener {
    }
}
