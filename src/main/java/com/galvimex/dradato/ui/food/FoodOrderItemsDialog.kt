/*
 * Shows a full-screen, transparent dialog that pages through a list of food items under a menu
 * title. newInstance stores the items and the title in the fragment arguments, and lazy properties
 * read them back on first use. onViewCreated builds a pager adapter from the list, shows the title
 * and makes a tap on the pager's parent close the dialog. onResume stretches the dialog window to
 * fill the screen. The inner adapter binds each page and picks subtitle and description visibility
 * and styling from which of the two texts are empty.
 */
package com.galvimex.dradato.ui.food

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.galvimex.kotlin.extensions.centerCrop
import com.galvimex.kotlin.extensions.getColorInt
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemFoodDetailsWithoutActionBinding
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.ui.base.adapter.BaseViewPagerBindingAdapter
import kotlinx.android.synthetic.main.dialog_food_oder_items.view.*

class FoodOrderItemsDialog : DialogFragment() {

    // The items are copied into a new list, and any failure is swallowed. With no arguments, a
    // null value or a value of another type, the cast throws, the catch absorbs it, and the pager
    // shows no pages.
    private val foodItems by lazy {
        ArrayList<FoodItem>().apply {
            try {
                @Suppress("UNCHECKED_CAST")
                addAll(arguments?.getSerializable(KEY_FOOD_ITEMS) as ArrayList<FoodItem>)
            } catch (e: Throwable) {
                // Missing or invalid arguments leave the list empty
            }
        }
    }

    // Falls back to an empty title when there are no arguments or the key is absent.
    private val menuName by lazy { arguments?.getString(KEY_MENU_NAME).orEmpty() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_food_oder_items, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = FoodDetailsPagerAdapter().apply { setItems(foodItems) }

        (requireView().viewPager.parent as ViewGroup).setOnClickListener { dismiss() }
        requireView().menuText.text = menuName

        with(requireView().viewPager) {
            this.adapter = adapter
            pageMargin = this@FoodOrderItemsDialog.resources.getDimensionPixelSize(R.dimen.m3)
            // Converts 26 dp to pixels with the screen density, so at density 2.0 this gives 52 px
            // of left and right padding around the pages.
            val pageMarginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, this@FoodOrderItemsDialog.resources.displayMetrics).toInt()
            setPadding(pageMarginPx, 0, pageMarginPx, 0)
            // Each time the view is created, the pager starts on the first item.
            setCurrentItem(0)
        }
    }

    override fun onResume() {
        super.onResume()

        // The size is set in onResume because the dialog window exists by then. The modified
        // attributes object is assigned back so the window applies the new size. The !! throws if
        // the dialog or its window is missing.
        dialog?.window!!.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }.let {
            dialog?.window!!.attributes = it
        }
    }

    private inner class FoodDetailsPagerAdapter : BaseViewPagerBindingAdapter<FoodItem>() {

        override fun getLayoutId() = R.layout.item_food_details_without_action

        /**
         * There are four cases. When both texts are empty, both views are hidden. When both are
         * present, the subtitle is bold and left-aligned above the description. When only the
         * subtitle is present, it is light and centred, and the description is hidden. When only
         * the description is present, both views are hidden.
         */
        override fun bindItem(bindings: ViewDataBinding, position: Int) {
            getItem(position).run {
                val bindingBase = bindings as ItemFoodDetailsWithoutActionBinding
                bindingBase.image.apply { centerCrop(this@run.image?.url) }
                bindingBase.title.text = title

                val subtitleText = subtitle
                val descriptionText = description

                if (subtitleText.isEmpty() && descriptionText.isEmpty()) {
                    bindingBase.subtitle.visibility = View.GONE
                    bindingBase.description.visibility = View.GONE
                } else {
                    bindingBase.subtitle.text = subtitleText
                    bindingBase.description.text = descriptionText
                    if (descriptionText.isNotEmpty() && subtitleText.isNotEmpty()) {
                        bindingBase.subtitle.visibility = View.VISIBLE
                        bindingBase.description.visibility = View.VISIBLE
                        // API 23 added the overload without a context, and older versions need the
                        // deprecated overload that takes one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            bindingBase.subtitle.setTextAppearance(R.style.TextAppearance_Bold_Micro)
                        else
                            @Suppress("DEPRECATION")
                            bindingBase.subtitle.setTextAppearance(context, R.style.TextAppearance_Bold_Micro)
                        bindingBase.subtitle.gravity = Gravity.START
                    } else if (subtitleText.isNotEmpty() && descriptionText.isEmpty()) {
                        bindingBase.subtitle.visibility = View.VISIBLE
                        bindingBase.description.visibility = View.GONE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            bindingBase.subtitle.setTextAppearance(R.style.TextAppearance_Light_Micro)
                        else
                            @Suppress("DEPRECATION")
                            bindingBase.subtitle.setTextAppearance(context, R.style.TextAppearance_Light_Micro)
                        bindingBase.subtitle.gravity = Gravity.CENTER
                    } else {
                        // This is the description-only case. The description text was already set
                        // above, but it stays hidden.
                        bindingBase.subtitle.visibility = View.GONE
                        bindingBase.description.visibility = View.GONE
                    }
                    // The colour is applied after setTextAppearance, so it overrides any colour
                    // the style sets.
                    bindingBase.subtitle.setTextColor(getColorInt(R.color.app_black))
                }
            }
        }
    }

    companion object {

        private const val KEY_FOOD_ITEMS = "food_items"

        private const val KEY_MENU_NAME = "menu_name"

        /**
         * The list is copied into an ArrayList so it can be stored as a Serializable. The style is
         * set here, before the dialog is shown, so the full-screen transparent theme applies.
         */
        fun newInstance(foodItems: List<FoodItem>, menuLabel: String): DialogFragment {
            return FoodOrderItemsDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen_Transparent)
                arguments = Bundle().apply {
                    putSerializable(KEY_FOOD_ITEMS, ArrayList(foodItems))
                    putString(KEY_MENU_NAME, menuLabel)
                }
            }
        }
    }
}
