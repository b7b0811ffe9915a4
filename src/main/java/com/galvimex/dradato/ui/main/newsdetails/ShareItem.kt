/*
 * Carries no data, so only its share type code distinguishes it.
 */
package com.galvimex.dradato.ui.main.newsdetails

class ShareItem : NewsDetailsItem(TYPE_SHARE)
