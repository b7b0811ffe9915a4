package com.brightcove.player.analytics

import analytics.TelnoTecProperties
import com.telnotec.sdk.TelnoTec
import io.reactivex.functions.Action

/**
 * App code that R8 moved into this package: the background step that kind 6 runs after a login or a
 * logout, giving the push SDK the signed-in user's CRM id ("" when no one is signed in).
 */
class PushUserIdSync(private val target: Any, private val kind: Int) : Action {

    override fun run() {
        val pushHelper = target as TelnoTecProperties
        TelnoTec.setUserId(pushHelper.tracker.getAccount()?.userId() ?: "")
    }
}
