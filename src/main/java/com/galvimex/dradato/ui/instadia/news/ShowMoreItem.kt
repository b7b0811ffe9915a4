/*
 * A row holding only a title, tagged with the show-more type.
 */
package com.galvimex.dradato.ui.instadia.news

class ShowMoreItem(val title: String) : NewsAdapterItem(NewsAdapterItem.TYPE_SHOW_MORE)
