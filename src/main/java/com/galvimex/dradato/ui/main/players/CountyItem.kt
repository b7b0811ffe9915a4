/*
 * Adapter item carrying one Country, typed TYPE_COUNTY for its row.
 */
package com.galvimex.dradato.ui.main.players

import com.galvimex.dradato.models.players.Country

class CountyItem(
    val country: Country
) : PlayersAdapterItem(TYPE_COUNTY)
