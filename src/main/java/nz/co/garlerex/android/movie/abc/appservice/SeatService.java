/*
 * Loads a session's seat plan from the REST data API, caches it per session in SeatingData and
 * refreshes the order's selected seats from it. It also sends the order's chosen seats to the
 * ticketing API. getSeatLayout wraps the data API's promise in a new deferred and persists the
 * layout before resolving it. setSeatsForOrder starts from the user session token and passes it
 * through lambdas that reject a non-success result, build a seat request from OrderState, send it,
 * and rebuild the confirmed seats from the response. OrderState and SeatingData are injected
 * objects that these methods change.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.service.requests.SelectedSeatRequestEntity;
import nz.co.garlerex.android.framework.service.requests.SetSelectedSeatsRequest;
import nz.co.garlerex.android.framework.service.responses.SetSelectedSeatsResponse;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import com.google.common.base.Strings;
import com.google.inject.Inject;
import io.reactivex.Single;

import unnamed.cyu;
import unnamed.fzt;
import unnamed.Session;
import unnamed.Ticket;

public class SeatService implements ISeatService {

    private final IRestDataApi restDataApi;
    private final UserSessionManager userSessionManager;
    private final OrderState orderState;
    private final SeatingData seatingData;
    private final ConnectivitySettings connectivitySettings;
    private final IRestTicketingApi restTicketingApi;

    /**
     * Every dependency comes in through injection, and the class holds no state beyond these
     * references.
     */
    @Inject
    public SeatService(IRestDataApi restDataApi, SeatingData seatingData, OrderState orderState, UserSessionManager userSessionManager,
                       ConnectivitySettings connectivitySettings, IRestTicketingApi restTicketingApi) {
        this.restDataApi = restDataApi;
        this.seatingData = seatingData;
        this.orderState = orderState;
        this.userSessionManager = userSessionManager;
        this.connectivitySettings = connectivitySettings;
        this.restTicketingApi = restTicketingApi;
    }

    @Override
    public Promise<Theatre, VolleyError, TaskSuccessState> getSeatLayout(final String cinemaId, final String sessionId,
                                                                         final String sessionKey) {

        // A separate deferred lets the layout be persisted before callers are notified, so their
        // done handlers already see the updated SeatingData and OrderState.
        final Deferred<Theatre, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();

        this.restDataApi.getSeatPlanLayout(cinemaId, sessionKey)
                .done(layout -> {
                    persistSeatLayout(layout, sessionId);
                    deferred.resolve(layout);
                })
                .fail(deferred::reject);

        return deferred.promise();
    }

    @Override
    public Single<SetSelectedSeatsResponse> setSeatsForOrder() {

        return userSessionManager.getUserSessionToken()
            .d()
            .d(it -> {
                // Any token result whose state is not ResultStateSuccess ends the chain with an
                // IllegalArgumentException that carries no message.
                if (!(it.getState() instanceof ResultStateSuccess)) {
                    throw new IllegalArgumentException();
                }

                return it.getData();
            })
            .a(token -> {
                SetSelectedSeatsRequest request = RequestFactory.create(SetSelectedSeatsRequest.class, this.connectivitySettings);
                // The response's Order.Sessions are read afterwards in
                // updateSeatingDataInOrderState, so the order is requested back here.
                request.ReturnOrder = true;
                request.CinemaId = orderState.getCinemaId();
                request.UserSessionId = token.getUserSessionId();
                request.SessionId = orderState.getTicketingSessionId();

                List<fzt> orderSeats = orderState.getSelectedSeats().getSelectedSeats();
                List<SelectedSeatRequestEntity> requestSeats = new ArrayList<>();
                // Each selected seat is copied by area category, area number, row index and column
                // index, the same four keys later used to match returned tickets.
                for(fzt seat : orderSeats){
                    requestSeats.add(new SelectedSeatRequestEntity(seat.AreaCategoryCode,
                            seat.AreaNumber, seat.RowIndex, seat.ColumnIndex));
                }

                request.SelectedSeats = requestSeats;

                return this.restTicketingApi.setSelectedSeats(request);
            })
            .c(response -> {
                updateSeatingDataInOrderState(response);
            });
    }

    private void updateSeatingDataInOrderState(SetSelectedSeatsResponse response) {

        // Confirmed seats are rebuilt from scratch on each response, so a selected seat that no
        // returned ticket matches no longer appears in the list.
        orderState.getConfirmedSeatsInOrder().clear();
        cyu<fzt> selected = orderState.getSelectedSeats().getSelectedSeats();
        for (Session session : response.Order.Sessions) {
            for (Ticket ticket : session.Tickets) {
                // Tickets without both a row id and a seat number have no seat to confirm
                if (Strings.isNullOrEmpty(ticket.getSeatRowId()) && Strings.isNullOrEmpty(ticket.getSeatNumber())) {
                    continue;
                }
                for (fzt seat : selected) {
                    // A ticket matches only when all four seat keys on it are non-null and equal
                    // to the seat's; for example, row index 3 and column index 7 in the same area
                    // match only the selected seat with RowIndex 3 and ColumnIndex 7. After a
                    // match the loop stops, so one ticket confirms at most one seat.
                    if (ticket.getSeatAreaNumber() != null && ticket.getSeatAreaNumber().equals(seat.AreaNumber) &&
                            ticket.getSeatAreaCatCode() != null && ticket.getSeatAreaCatCode().equals(seat.AreaCategoryCode) &&
                            ticket.getSeatRowIndex() != null && ticket.getSeatRowIndex().equals(seat.RowIndex) &&
                            ticket.getSeatColumnIndex() != null && ticket.getSeatColumnIndex().equals(seat.ColumnIndex)) {
                        // The confirmed Seat takes its labels and deliverable flag from the
                        // selected seat, not from the ticket.
                        orderState.getConfirmedSeatsInOrder().add(new Seat(seat.SeatLabel, seat.AreaCategoryCode, seat.RowLabel, seat.SeatLabelExcludingRow, seat.IsDeliverable));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void persistSeatLayout(@NonNull Theatre layout, String sessionId) {
        // The layout is cached under sessionId, while getSeatLayout fetches it by sessionKey, so
        // later lookups in SeatingData must use the id.
        seatingData.putSeatsForSession(sessionId, layout);
        SelectedSeats selecteds = orderState.getSelectedSeats();
        // setFromTheatre updates the selection from the new layout, and the next line writes the
        // result back through setSelectedSeats.
        selecteds.setFromTheatre(layout);
        orderState.setSelectedSeats(selecteds);
    }
}
