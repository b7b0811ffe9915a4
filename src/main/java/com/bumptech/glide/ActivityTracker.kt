package com.bumptech.glide

import android.app.Activity
import android.app.Application
import android.os.Bundle
import analytics.DeepLinkRouter

/**
 * Only resume and destroy act, and only in mode 1.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    // 0: callbacks registered for Glide, which do nothing;
    // 1: keeps the resumed activities, except the excluded screens, in DeepLinkRouter
    @JvmField
    val a: Int

    // The Glide instance in mode 0, the list of excluded activity names in mode 1
    @JvmField
    val b: Any

    constructor(b1: Glide) {
        a = 0
        b = b1
    }

    constructor() {
        a = 1
        b = listOf("SplashActivity", "DeepLinksActivity")
    }

    private fun a(activity: Activity, bundle: Bundle?) {}

    private fun b(activity: Activity) {}

    private fun c(activity: Activity) {}

    private fun d(activity: Activity, bundle: Bundle?) {}

    private fun e(activity: Activity) {}

    private fun f(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // nothing to do
    }

    override fun onActivityStarted(activity: Activity) {
        // nothing to do
    }

    override fun onActivityResumed(activity: Activity) {
        when (a) {
            0 -> return
            else -> {
                val simpleName = activity.javaClass.simpleName
                // The cast holds because mode 0 has already returned. Activities are matched by
                // simple class name, so any class named like an excluded screen is skipped too.
                if (!(b as List<*>).contains(simpleName)) DeepLinkRouter.registeredSchemes.add(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // nothing to do
    }

    override fun onActivityStopped(activity: Activity) {
        // nothing to do
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // nothing to do
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removal ignores the excluded names, so in mode 1 it runs for every destroyed activity.
        when (a) {
            0 -> return
            else -> DeepLinkRouter.registeredSchemes.remove(activity)
        }
    }
}
