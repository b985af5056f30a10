/*
 * Result is a plain int code, while ExtendedResultCode is a typed value, unlike the text form used
 * in ValidateMemberTicketResponse.
 */
package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import unnamed.Order;

/**
 * Reply to AddTicketsRequest: the result, why it was refused, and the order when asked for.
 */
public class AddTicketsResponse {
    public int Result;
    public ExtendedResultCode ExtendedResultCode;
    public Order Order;
}
