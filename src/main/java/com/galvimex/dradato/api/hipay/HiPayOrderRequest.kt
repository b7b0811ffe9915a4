/*
 * Subclass of the SDK's OrderRequest whose setBrowserInfo override only forwards to the parent.
 */
package com.galvimex.dradato.api.hipay

import com.hipay.fullservice.core.requests.order.OrderRequest

class HiPayOrderRequest : OrderRequest() {

    override fun setBrowserInfo(browserInfo: String?) {
        super.setBrowserInfo(browserInfo)
    }
}
