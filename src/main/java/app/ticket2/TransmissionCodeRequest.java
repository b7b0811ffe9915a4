/*
 * A Gson request body with a single field, sent under the JSON key TransmissionCode.
 */
package app.ticket2;

import api.Request;

import com.google.gson.annotations.SerializedName;

public final class TransmissionCodeRequest implements Request {

    @SerializedName("TransmissionCode")
    private final String transmissionCode;

    public TransmissionCodeRequest(String transmissionCode) {
        this.transmissionCode = transmissionCode;
    }
}
