/*
 * Declares the data API's read calls as RxJava Singles, each of which emits one result or one
 * error.
 */
package nz.co.garlerex.android.movie.abc.service.restdata;

import java.util.List;

import io.reactivex.Single;
import nz.co.garlerex.android.framework.service.responses.GetTicketsForBarcodeResponse;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams;

/**
 * The cinema server's data API. Failures are ResponseErrors (GeneralConnectionError when the
 * server could not be reached); results arrive on the main thread.
 */
public interface IRestDataApi {

    /**
     * Looks up the tickets a voucher barcode gives for the cinema and session in params.
     */
    Single<GetTicketsForBarcodeResponse> getTicketsForBarcode(GetTicketsForBarcodeParams params);

    /** The ticket types sold for a session. */
    Single<List<TicketType>> getTicketTypes(String cinemaId, String sessionId);
}
