/*
 * List row whose flag tells the adapter whether loading is in progress.
 */
package com.galvimex.dradato.ui.instadia

class LoadingItem(val isLoading: Boolean) : InStadiumAdapterItem(TYPE_LOADING)
