/*
 * Wraps a date string as one row tagged with the date type.
 */
package com.galvimex.dradato.ui.main.newsdetails

class DateItem(val text: String) : NewsDetailsItem(TYPE_DATE) {

}
