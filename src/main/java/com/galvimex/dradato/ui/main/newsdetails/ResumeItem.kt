/*
 * Wraps a text string as one row tagged with the resume type.
 */
package com.galvimex.dradato.ui.main.newsdetails

class ResumeItem(val text: String) : NewsDetailsItem(TYPE_RESUME)
