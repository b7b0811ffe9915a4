/*
 * List row of the service type that wraps one service tile.
 */
package com.galvimex.dradato.ui.instadia

import com.galvimex.dradato.models.instadia.Service

class ServicesItem(var service: Service) : InStadiumAdapterItem(TYPE_SERVICE)
