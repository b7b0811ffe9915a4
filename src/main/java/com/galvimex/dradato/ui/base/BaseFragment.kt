/*
 * Base fragment that inflates the layout named by getLayoutId and can report a missing connection
 * in a Snackbar on its root view.
 */
package com.galvimex.dradato.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.galvimex.dradato.R

abstract class BaseFragment : Fragment() {

    protected abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false whenever a container is given; with a null container the flag has
        // no effect.
        return inflater.inflate(getLayoutId(), container, container == null)
    }

    open protected fun sendXitiPage() {
        // Do nothing
    }

    protected fun showNoConnectionError() {
        val rootView = view
        if (rootView != null) {
            Snackbar.make(rootView, R.string.common_content_no_internet_connection, Snackbar.LENGTH_LONG).show()
        }
    }
}
