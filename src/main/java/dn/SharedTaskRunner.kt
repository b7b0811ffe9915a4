package dn

import android.content.Context
import app.core.ViewUtils

/** The shared helper through which screens open web links; failures are logged under it. */
class SharedTaskRunner {
    /** A null or empty url opens nothing. */
    fun openUrl(context: Context, url: String?) = ViewUtils.openInBrowser(context, url.orEmpty())
}
