/*
 * Holds the PoiTicket list under "poi_tickets", empty when that key is absent.
 */
package com.galvimex.dradato.models.tickets

import com.google.gson.annotations.SerializedName

data class PoiTicketList(@SerializedName("poi_tickets") val poiTicketList: List<PoiTicket> = arrayListOf())
