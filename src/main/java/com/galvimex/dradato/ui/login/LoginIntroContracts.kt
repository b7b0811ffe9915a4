/*
 * Contract for an intro screen, whose presenter receives the login, later and close clicks and
 * whose view acts on them.
 */
package com.galvimex.dradato.ui.login

import com.galvimex.dradato.models.mvp.BasePresenter

interface LoginIntroContracts{

    interface Presenter: BasePresenter{
        fun clickLogin()
        fun clickLater()
        fun clickClose()
    }

    interface View: BaseLoginView<Presenter> {
        fun later()
        fun close()
        fun openLogin()
    }

}
