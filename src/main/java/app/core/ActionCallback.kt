package app.core

import android.content.Intent
import io.reactivex.disposables.Disposable
import media.list.pages.StoriesMediaFragment

class ActionCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 0 needs a Disposable target. Any other kind needs a StoriesMediaFragment target and an
        // Intent value, or the casts throw.
        when (kind) {
            0 -> (target as Disposable).dispose()
            else -> {
                val intent = value as Intent
                (target as StoriesMediaFragment).resultLauncher.launch(intent)
            }
        }
    }
}
