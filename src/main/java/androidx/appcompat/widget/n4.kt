package androidx.appcompat.widget

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.CacheFactory
import retrofit2.Retrofit

/**
 * App code that R8 moved into this package: one holder of seven slots, filled either with the
 * views of a layout or with what builds a Retrofit API. As an API holder, [h] gives the API made
 * by the first client builder and [g] the one made by the second, each created once, on first use.
 */
class n4 private constructor(
    @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?,
    @JvmField val f: Any?, @JvmField var g: Any?, @JvmField var h: Any?,
) {

    /** The ticket import popup: root, description, import-other row and label, title, separator, view-tickets button. */
    constructor(
        root: LinearLayout, description: TextView, importOtherTickets: LinearLayout, importOtherTicketsLabel: TextView,
        title: TextView, titleSeparator: View, viewMyTickets: Button,
    ) : this(root, titleSeparator, description, importOtherTickets, importOtherTicketsLabel, title, viewMyTickets)

    /** The agenda event cell: root, image, partner background and icon, tags row, time, title. */
    constructor(
        root: ConstraintLayout, image: ImageView, partnerBackground: View, partnerIcon: ImageView,
        tags: LinearLayout, time: TextView, title: TextView,
    ) : this(root, partnerBackground, time, image, partnerIcon, tags, title)

    /** An API of [apiClass] served by the Retrofit that [primary] or [secondary] builds. */
    constructor(
        application: Application, apiClass: Class<*>, primary: () -> Retrofit, secondary: () -> Retrofit,
    ) : this(application, apiClass, primary, secondary, null, null, null) {
        h = lazy(CacheFactory(this, 1))
        g = lazy(CacheFactory(this, 2))
    }

    /** Creates the API with the first client builder, or with the second one. */
    @Suppress("UNCHECKED_CAST")
    fun b(primary: Boolean): Any? = ((if (primary) d else e) as () -> Retrofit)().create(c as Class<*>)
}
