/*
 * Lets an implementing item report an integer item type through one method.
 */
package com.galvimex.dradato.ui.base.adapter

interface AdapterItem {
    fun getItemType(): Int
}
