/*
 * Binds a mixed list of in-stadium items to four row layouts. Each item's itemType becomes its
 * view type, and getLayoutResId inflates the layout for that type. onBind then casts the holder's
 * binding and the item back to the concrete classes for that type, so the numbers 0 to 3 must
 * agree across the item classes and both methods. Service rows are tinted by availability and may
 * carry a count or alert bubble. Media rows pass their news to a media view, the fun row is dimmed
 * according to remote config, and the loading row switches between a spinner and a retry control.
 */
package com.galvimex.dradato.ui.instadia

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.databinding.ItemInStadiaFunBinding
import com.galvimex.dradato.databinding.ItemInStadiaServiceBinding
import com.galvimex.dradato.databinding.ItemLoadingBinding
import app.ui.binding.MediaItemBinding as ItemMediaBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder

class InStadiaAdapter(
    val context: Context
) : BaseBindingArrayAdapter<InStadiumAdapterItem>() {

    /**
     * The view type is read straight from the item, so each item class chooses its own layout;
     * FunItem, for example, supplies 2.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemType

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        when (getItemViewType(position)) {
            // service
            0 -> {
                val binding = (holder.bindings as ItemInStadiaServiceBinding)
                val item = getItem(position) as ServicesItem
                val service = item.service
                // Availability sets both the icon tint and the foreground overlay: app_brown_light
                // with an app_brown_light_50 overlay when the service is available, app_gray_50
                // for both when it is not.
                if (service.isAvailable()) {
                    binding.icon.setColorFilter(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.app_brown_light
                        )
                    )
                    val colorRes = R.color.app_brown_light_50
                    binding.backgroundColor.foreground =
                        ColorDrawable(
                            ContextCompat.getColor(binding.root.context, colorRes)
                        )

                } else {
                    binding.icon.setColorFilter(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.app_gray_50
                        )
                    )

                    val colorRes = R.color.app_gray_50
                    binding.backgroundColor.foreground =
                        ColorDrawable(
                            ContextCompat.getColor(binding.root.context, colorRes)
                        )
                }
                // Holders are recycled, so each branch resets every view the other branch sets.
                // When the icon fills the whole layout, the icon image, text and bubble are
                // cleared so that no earlier row's content shows through.
                if (service.isIconForLayout) {
                    binding.linearLayout.background =
                        ContextCompat.getDrawable(holder.context, service.icon)
                    binding.icon.setImageDrawable(null)
                    binding.text.text = null
                    binding.infoBubble.visibility = View.GONE
                } else {
                    binding.linearLayout.background = null
                    binding.icon.setImageResource(service.icon)
                    binding.text.text = holder.context.getString(service.text)
                    // The bubble follows a priority order: hidden for an unavailable service, then
                    // a selected "!" when an alert is needed, then the count, and otherwise
                    // hidden.
                    if (!service.isAvailable()) {
                        binding.infoBubble.visibility = View.GONE
                    } else {
                        if (service.needShowAlert) {
                            binding.infoBubble.isSelected = true
                            binding.infoBubble.text = "!"
                            binding.infoBubble.visibility = View.VISIBLE
                        } else {
                            if (service.bubbleValue > 0) {
                                // Counts are capped for display: 5 shows "5", while 10 or more
                                // shows "9+". Zero or a negative value hides the bubble, and
                                // isSelected is cleared so a count never keeps the alert's
                                // selected state.
                                val bubbleValue = if (service.bubbleValue > 9) "9+" else service.bubbleValue.toString()
                                binding.infoBubble.isSelected = false
                                binding.infoBubble.text = bubbleValue
                                binding.infoBubble.visibility = View.VISIBLE
                            } else {
                                binding.infoBubble.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            // media
            1 -> {
                val binding = (holder.bindings as ItemMediaBinding)
                val item = getItem(position) as MediaItem
                binding.mediaView.setMedia(item.news)
            }

            // fun
            2 -> {
                val binding = (holder.bindings as ItemInStadiaFunBinding)
                // The fun row's overlay depends on whether remote config reports the fan_pass page
                // as available: transparent white when it is, gray when it is not.
                if (RgApi.config.isPageAvailable("fan_pass")) {
                    binding.imageContainer.foreground =
                        ColorDrawable(
                            ContextCompat.getColor(binding.root.context, R.color.app_transparent_white)
                        )
                } else {
                    binding.imageContainer.foreground =
                        ColorDrawable(
                            ContextCompat.getColor(binding.root.context, R.color.app_gray_50)
                        )
                }
            }

            // loading
            3 -> {
                val binding = (holder.bindings as ItemLoadingBinding)
                val item = getItem(position) as LoadingItem
                // INVISIBLE rather than GONE keeps the hidden view's space, so the row keeps its
                // size when it switches between the spinner and retry.
                if (item.isLoading) {
                    binding.loader.contentLoadingProgress.visibility = View.VISIBLE
                    binding.retry.visibility = View.INVISIBLE
                } else {
                    binding.loader.contentLoadingProgress.visibility = View.INVISIBLE
                    binding.retry.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * This mapping must mirror the casts in onBind. Any unlisted view type is inflated with the
     * service layout, but onBind binds nothing for it.
     */
    override fun getLayoutResId(viewType: Int) = when (viewType) {
        0 -> R.layout.item_in_stadia_service
        1 -> R.layout.item_media
        2 -> R.layout.item_in_stadia_fun
        3 -> R.layout.item_loading
        else -> R.layout.item_in_stadia_service
    }
}
