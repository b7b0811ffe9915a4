/*
 * Routes an intercepted HTTP request to one of two TelnoTec API clients, chosen by the route type
 * given at construction.
 */
package push.adapter;

import com.telnotec.sdk.BaseApiClient;
import com.telnotec.sdk.MeasurementsApiClient;

import app.http.HttpResponse;
import app.http.InterceptorChain;
import app.http.RequestInterceptor;

import app.http.chain.ChainImpl;

public final class ApiInterceptor implements RequestInterceptor {
    public final int routeType;

    public ApiInterceptor(int i) {
        this.routeType = i;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        // Route 0 goes to BaseApiClient and any other value goes to MeasurementsApiClient. The
        // chain must be a ChainImpl or the cast throws.
        switch (this.routeType) {
            case 0:
                return BaseApiClient.c((ChainImpl) chain);
            default:
                return MeasurementsApiClient.a((ChainImpl) chain);
        }
    }
}
