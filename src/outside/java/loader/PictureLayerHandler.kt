/*
 * For targets that are b8.a_2, a switches their view to a software layer and b sets it back to no
 * layer; any other target is left as it is.
 */
package loader

import android.view.View

class PictureLayerHandler : a8.e_2 {
    override fun a(resource: Any?, model: Any, target: b8.f_2?, dataSource: Int) {
        val view = (target as? b8.a_2)?.a ?: return
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun b(target: b8.f_2) {
        val view = (target as? b8.a_2)?.a ?: return
        view.setLayerType(View.LAYER_TYPE_NONE, null)
    }
}
