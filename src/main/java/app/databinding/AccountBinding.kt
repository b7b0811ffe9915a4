/*
 * Inflates activity_account without a parent, looks up the app bar and container by id, and hands
 * them with the root to the binding.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.galvimex.androlandgarros.R
import com.google.android.material.appbar.AppBarLayout

/** Binding of activity_account: the app bar above the container of the account pages. */
class AccountBinding(private val rootView: View, val appBar: AppBarLayout, val fragmentContainer: FrameLayout) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AccountBinding {
            // With a null parent and no attach, the root gets no parent layout params; the caller
            // adds getRoot() itself.
            val root = inflater.inflate(R.layout.activity_account, null, false)
            return AccountBinding(root, root.findViewById(R.id.appBar), root.findViewById(R.id.fragmentContainer))
        }
    }
}
