/*
 * Holds embedded HTML, its width and height, and optional provider and link strings as one row.
 */
package com.galvimex.dradato.ui.main.newsdetails

class EmbeddedItem(val html: String, val width: Int, val height: Int, val providerName: String? = null, val embedUrl: String? = null,
                   val url: String? = null) : NewsDetailsItem(TYPE_EMBEDDED)
