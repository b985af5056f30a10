/*
 * Gson matches each code, as text, through @SerializedName, so the constant names differ from the
 * wire values; a code not listed here reads as null.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import com.google.gson.annotations.SerializedName;

/**
 * Why the cinema's server refused a request, sent as its number.
 */
public enum ExtendedResultCode {
    @SerializedName("1") UnexpectedError,
    @SerializedName("20") VoucherNotValid,
    @SerializedName("21") VouchersDisallowed,
    @SerializedName("22") VoucherPinRequired,
    @SerializedName("23") VoucherPinIncorrect,
    @SerializedName("24") DuplicateVoucher,
    @SerializedName("25") NumberOfVoucherRedemptionsExceeded
}
