/*
 * A Consumer bound to one ImpressionStorageClient that sends each emission, by kind, to one of two
 * static client methods. Kind 0 takes a CampaignImpressionList, and any other kind takes a
 * Throwable.
 */
package app.telnotec.inapp;

import com.telnotec.sdk.inappmessaging.internal.ImpressionStorageClient;
import com.telnotec.sdk.inappmessaging.model.CampaignImpressionList;

import io.reactivex.functions.Consumer;

public final class ImpressionConsumer implements Consumer {
    public final int kind;
    public final ImpressionStorageClient client;

    public ImpressionConsumer(ImpressionStorageClient recipient, int sn) {
        this.kind = sn;
        this.client = recipient;
    }

    @Override
    public final void accept(Object report) {
        switch (this.kind) {
            case 0:
                ImpressionStorageClient.b(this.client, (CampaignImpressionList)report);
                return;
            default:
                // A non-Throwable emission on this branch throws ClassCastException.
                ImpressionStorageClient.d(this.client, (Throwable)report);
        }
    }
}
