/*
 * Holds the list of vouchers that Gson reads from the "vouchers" key, on top of the fields
 * inherited from ApiError.
 */
package app.model.voucher;

import app.model3.ApiError;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VoucherResponse extends ApiError {

    @SerializedName("vouchers")
    private List<Voucher> vouchers;

    public VoucherResponse() {
        super(0);
    }

    /**
     * Returns null when the JSON had no "vouchers" key, because the field has no initializer.
     */
    public List<Voucher> getVouchers() {
        return vouchers;
    }

}
