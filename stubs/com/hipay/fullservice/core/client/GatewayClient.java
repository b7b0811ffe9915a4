// Stand-in for the HiPay Fullservice payment SDK (com.hipay.fullservice, a payment service that no registry
// serves): nothing is ever paid here; every token or order request is refused through its callback.
package com.hipay.fullservice.core.client;

import android.content.Context;

import com.hipay.fullservice.core.client.interfaces.callbacks.OrderRequestCallback;
import com.hipay.fullservice.core.requests.order.OrderRequest;

public class GatewayClient {

    public GatewayClient(Context context) {}

    public void requestNewOrder(OrderRequest orderRequest, String signature, OrderRequestCallback callback) {
        callback.onError(new Exception("HiPay is not available: the order is refused"));
    }

    public void cancelOperation(Context context) {}
}
