/*
 * Base for every media list row: it carries a fixed view-type code and returns it as the item
 * type, so the adapter can pick the layout and bind logic.
 */
package com.galvimex.dradato.ui.main.news.media

import com.galvimex.dradato.ui.base.adapter.AdapterItem

abstract class MediaAdapterItem(val type: Int) : AdapterItem {
  companion object {
    const val TYPE_HEADER = 0
    const val TYPE_MEDIA_ITEM = 1
    const val TYPE_LOADING = 2
    const val TYPE_ROLEX = 3
  }

  override fun getItemType(): Int = type
}
