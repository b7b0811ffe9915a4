/*
 * Holds styled Spannable text plus a type string as one text row.
 */
package com.galvimex.dradato.ui.main.newsdetails

import android.text.Spannable

class TextItem(val text: Spannable, val type: String) : NewsDetailsItem(TYPE_TEXT)
