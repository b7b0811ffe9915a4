/*
 * Holds a Long item id as one row tagged with TYPE_TWITTER.
 */
package com.galvimex.dradato.ui.main.newsdetails

class TwitterItem(val itemId: Long) : NewsDetailsItem(TYPE_TWITTER)
