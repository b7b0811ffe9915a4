package app.core

import android.content.Intent
import media.list.pages.StoriesMediaFragment

class ActionCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 0 needs a vi.e_2 target. Any other kind needs a StoriesMediaFragment target and an
        // Intent value, or the casts throw.
        when (kind) {
            0 -> si.b_2.a(target as vi.e_2)
            else -> {
                val intent = value as Intent
                (target as StoriesMediaFragment).intentLauncher.a(intent)
            }
        }
    }
}
