/*
 * Footer row whose flag makes the adapter show a spinner or a retry control.
 */
package com.galvimex.dradato.ui.main.news.media

class LoadingItem(val isLoading: Boolean) : MediaAdapterItem(TYPE_LOADING)
