/*
 * Data-free row that the adapter renders by loading a bundled HTML page in a WebView.
 */
package com.galvimex.dradato.ui.main.news.media

class RolexItem: MediaAdapterItem(MediaAdapterItem.TYPE_ROLEX)
