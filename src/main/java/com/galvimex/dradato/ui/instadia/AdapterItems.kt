package com.galvimex.dradato.ui.instadia

import com.galvimex.dradato.ui.base.adapter.AdapterItem

/** The item's view type, as the in-stadium adapter reads it. */
val AdapterItem.itemType: Int get() = getItemType()
