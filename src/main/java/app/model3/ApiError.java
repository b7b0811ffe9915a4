/*
 * Gson maps JSON "userFriendlyMessage" into message and "code" into code; only code has a getter.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

public class ApiError {
    @SerializedName("userFriendlyMessage")
    private String message;
    @SerializedName("code")
    private String code;

    public ApiError() {}

    public final String getCode() {
        return this.code;
    }

    public ApiError(int i) {}
}
