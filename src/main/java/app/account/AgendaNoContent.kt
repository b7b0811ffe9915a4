package app.account

import app.base.BaseListFragment
import com.galvimex.dradato.ui.views.ContentViewFlipper

// The no-content calls of the agenda's list (AccountPresenter.showEvents), on the fragment's
// ContentViewFlipper.

fun BaseListFragment.noContentView(): ContentViewFlipper = getNoContentView()

fun BaseListFragment.showContent() = getNoContentView().showContent()

/** The list replaces the no-content view: the flipper shows the content. */
fun BaseListFragment.hideNoContent() = getNoContentView().showContent()

fun BaseListFragment.showNoContent() = getNoContentView().showNoContent()

fun BaseListFragment.setNoContentTitle(title: Int) = getNoContentView().setNoContentText(title)
