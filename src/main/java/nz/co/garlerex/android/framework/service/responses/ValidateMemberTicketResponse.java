/*
 * Result is the int outcome and MemberTicketApprovals holds the approved cards. ErrorDescription
 * is free text that sits beside the numeric refusal code.
 */
package nz.co.garlerex.android.framework.service.responses;

import java.util.List;

/**
 * Reply to ValidateMemberTicketRequest. ExtendedResultCode is the number of the refusal, as text.
 */
public class ValidateMemberTicketResponse {
    public int Result;
    public List<MemberTicketApproval> MemberTicketApprovals;
    public String ExtendedResultCode;
    public String ErrorDescription;
}
