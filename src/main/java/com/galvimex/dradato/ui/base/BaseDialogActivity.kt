package com.galvimex.dradato.ui.base

import androidx.appcompat.app.AppCompatActivity
import org.koin.core.component.KoinComponent

/**
 * Base of the screens shown over the app as dialogs (tutorials, message popups); they take their
 * helpers from Koin.
 */
abstract class BaseDialogActivity : AppCompatActivity(), KoinComponent {

    /** Something shown over the screen that can be closed early; true when it was. */
    interface Dismissable {
        fun dismiss(): Boolean
    }
}
