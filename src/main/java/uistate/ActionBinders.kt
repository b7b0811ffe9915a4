package uistate

import android.widget.TextView
import uikit.ClickAction
import t7.bindAction as bindClickAction

/** Shows the action's title and runs it on a tap; null hides the view. */
fun TextView.bindAction(action: ClickAction?) = bindClickAction(action)
