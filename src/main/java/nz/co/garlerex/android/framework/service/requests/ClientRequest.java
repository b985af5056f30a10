/*
 * Base type whose single field every extending request inherits.
 */
package nz.co.garlerex.android.framework.service.requests;

/**
 * The part every ticketing request carries: which client sends it (filled by RequestFactory).
 */
public class ClientRequest {
    public String ClientId;
}
