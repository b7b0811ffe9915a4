/*
 * Gson model holding the single TransmissionCode string of a reply, null when the key is absent.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public final class TransmissionResponse {
    @SerializedName("TransmissionCode")
    private String transmissionCode;

    public final String getTransmissionCode() {
        return this.transmissionCode;
    }
}
