/*
 * Holds the link, title and description shown in the header row.
 */
package com.galvimex.dradato.ui.main.newsdetails

class HeaderItem(val url: String, val title: String, val description: String) : NewsDetailsItem(TYPE_HEADER)
