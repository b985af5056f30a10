/*
 * Gson reads each code from its text form; getValue returns the same number as an int, such as 60.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a call to the cinema's server, sent as its number.
 */
public enum ResultCode {
    @SerializedName("0") OK(0),
    @SerializedName("60") ThirdPartyMemberTicketNotApproved(60);

    private final int value;

    ResultCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
