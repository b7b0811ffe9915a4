/*
 * Shared base for login presenters that checks connectivity before requests.
 */
package com.galvimex.dradato.ui.login

import com.galvimex.dradato.models.mvp.BaseRequestPresenter
import com.galvimex.dradato.utils.NetworkManager

abstract class BaseLoginPresenter(
    private val view: BaseLoginView<*>, val networkManager: NetworkManager
) : BaseRequestPresenter() {

    /**
     * When offline, returns false after calling the view's noConnection, so callers can skip the
     * request.
     */
    fun checkNetworkConnection(): Boolean {
        if (!networkManager.isConnectedToInternet) {
            view.noConnection()
            return false
        }
        return true
    }

}
