package com.brightcove.player.controller

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.config2.InitConfig

/**
 * The update dialog's action button (app code that R8 moved into this package): opens the store
 * page given by the remote config's update URL.
 */
class OpenUpdateUrlListener(
    val kind: Int,
    val activity: Activity,
    val update: InitConfig.ForceUpdate.PlatformForceUpdate,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val url = update.updateUrl ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
