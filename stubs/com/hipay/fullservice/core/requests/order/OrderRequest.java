// Stand-in for the HiPay Fullservice payment SDK (com.hipay.fullservice, a payment service that no registry
// serves): nothing is ever paid here; every token or order request is refused through its callback.
package com.hipay.fullservice.core.requests.order;

import com.hipay.fullservice.core.requests.payment.CardTokenPaymentMethodRequest;

public class OrderRequest extends OrderRelatedRequest {

    private String paymentProductCode;
    private CardTokenPaymentMethodRequest paymentMethod;
    private Integer deviceChannel;
    private String browserInfo;

    public void setPaymentProductCode(String paymentProductCode) { this.paymentProductCode = paymentProductCode; }

    public void setPaymentMethod(CardTokenPaymentMethodRequest paymentMethod) { this.paymentMethod = paymentMethod; }

    public void setDeviceChannel(Integer deviceChannel) { this.deviceChannel = deviceChannel; }

    public void setBrowserInfo(String browserInfo) { this.browserInfo = browserInfo; }
}
