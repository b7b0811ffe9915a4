/*
 * Holds a redirect type string and an optional label as one row.
 */
package com.galvimex.dradato.ui.main.newsdetails

class RedirectItem(val type: String, val label: String?) : NewsDetailsItem(TYPE_REDIRECT)
