package com.galvimex.dradato.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.ContentViewFlipper
import org.koin.core.component.KoinComponent

/**
 * Base of the older list screens: the subclass layout, holding the list (R.id.recyclerView), sits
 * in a flipper under a loader and a no-content page with a title and a subtitle.
 */
abstract class BaseListFragment : BaseFragment(), KoinComponent {

    private val flipper get() = requireView() as ContentViewFlipper

    /** The subclass layout's root. */
    val contentView: View get() = flipper.getChildAt(CONTENT)

    val recyclerView: RecyclerView get() = contentView.findViewById(R.id.recyclerView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val flipper = ContentViewFlipper(inflater.context, null)
        flipper.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        inflater.inflate(getLayoutId(), flipper, true)
        return flipper
    }

    fun setNoContentTitle(@StringRes title: Int) = flipper.setNoContentText(title)

    fun setNoContentSubtitle(@StringRes subtitle: Int) = flipper.setNoContentSecondLineText(subtitle)

    fun setNoContentTitleColor(@ColorInt color: Int) = flipper.setNoContentTextColor(color)

    fun setNoContentSubtitleColor(@ColorInt color: Int) = flipper.setNoContentSecondLineTextColor(color)

    open fun showLoading() = flipper.showLoader()

    fun showNoContent() = flipper.showNoContent()

    fun showContent() = flipper.showContent()

    /** Whether the list shows anything. */
    open fun hasContent() = (recyclerView.adapter?.itemCount ?: 0) > 0

    /** Shows the list, or the no-content page when it is empty. */
    open fun updateEmptyState() {
        if (hasContent()) showContent() else showNoContent()
    }

    open fun showEmptyState() = showNoContent()

    private companion object {
        const val CONTENT = 2
    }
}
