/*
 * Declares the splash screen's view-presenter contract: the presenter loads data and receives the
 * user's notification-dialog choice, while the view opens the next page or shows update and
 * notification dialogs.
 */
package com.galvimex.dradato.ui.splash

import com.galvimex.dradato.models.init.InitConfig
import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.models.mvp.BaseView

internal interface SplashContract {

    interface View : BaseView<Presenter> {
        fun openNextPage()
        fun showForceUpdateDialog(force: Boolean, update: InitConfig.ForceUpdate.PlatformForceUpdate)
        fun showNotificationDialog()
        fun showNotificationRejectDialog()
    }

    interface Presenter : BasePresenter {
        fun loadData()
        fun setNotificationsDialogResult(enabled: Boolean)
    }
}
