/*
 * Holds cinema, session and user session ids plus ticket type lines. It does not extend
 * ClientRequest, so it has no ClientId field.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.TicketTypeRequest;

/**
 * Asks the server to approve third-party member cards for a ticket type of a session.
 */
public class ValidateMemberTicketRequest {
    public String CinemaId;
    public String SessionId;
    public String UserSessionId;
    public TicketTypeRequest[] TicketTypes;
}
