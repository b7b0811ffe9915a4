/*
 * Sets an ImageView's drawable and ties any animated drawable to a lifecycle. onStart and onStop
 * flip isStarted and re-apply it to the current drawable, while setResource stops the old
 * animation before swapping in the new drawable. Equality depends on the view alone.
 */
package app.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import j6.j_2
import j6.n_2

class ImageViewTarget(
    val view: ImageView
) : DefaultLifecycleObserver {

    private var isStarted = false

    override fun onCreate(owner: LifecycleOwner) { }

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    override fun onResume(owner: LifecycleOwner) { }
    override fun onPause(owner: LifecycleOwner) { }
    override fun onDestroy(owner: LifecycleOwner) { }

    private fun updateAnimation() {
        (view.getDrawable() as? Animatable)?.run {
            if (isStarted) {
                start()
            } else {
                stop()
            }
        }
    }

    /**
     * A null resource clears the image. The previous animation is stopped first so it does not
     * keep running once replaced, and the new drawable then starts only if the owner is started.
     */
    fun setResource(resource: j_2?) {
        val drawable: Drawable? = resource?.let { n_2.b(it, view.resources) }
        val previous = view.getDrawable() as? Animatable
        previous?.stop()
        view.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewTarget) return false

        if (view != other.view) return false

        return true
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }

    override fun toString(): String {
        return "ImageViewTarget(view=$view)"
    }
}
