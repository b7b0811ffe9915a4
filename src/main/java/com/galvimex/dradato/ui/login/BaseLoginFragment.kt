/*
 * Base for the login screens' fragments. It creates the presenter in onCreate and subscribes or
 * unsubscribes it in onStart and onStop. It forwards loading state to the host activity through
 * LoginListener, and shows connection and request errors as a long Snackbar.
 */
package com.galvimex.dradato.ui.login

import android.content.Context
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import com.galvimex.dradato.R
import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.ui.base.BaseFragment

abstract class BaseLoginFragment<P : BasePresenter> : BaseFragment(), BaseLoginView<P> {


    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    protected var loginListener: LoginListener? = null

    override var presenter: P? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses assign presenter here; onAttach runs before onCreate, so context is set.
        initPresenter(context!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement LoginListener, or this cast throws.
        loginListener = activity as LoginListener
    }

    override fun onDetach() {
        super.onDetach()
        loginListener = null
    }

    override fun onStart() {
        super.onStart()
        presenter?.subscribe()
    }

    override fun onStop() {
        super.onStop()
        presenter?.unsubscribe()
    }

    override fun setLoading(isLoading: Boolean) {
        // Loading calls made while detached are dropped.
        if (loginListener != null) {
            loginListener!!.setLoading(isLoading)
        }
    }

    override fun noConnection() {
        showNoConnectionError()
    }


    override fun showNetworkError() {
        showRequestError(null)
    }

    override fun showRequestError(message: String?) {
        val v = view
        if (v != null) {

            Snackbar.make(
                v,
                message ?: getString(R.string.login_error_unknown_error),
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

    protected abstract fun initPresenter(context: Context)

    protected val emptyFieldMessage: String
        get() = if (context == null) {
            ""
        } else getString(R.string.login_error_fill_field_to_continue) ?: ""
}
