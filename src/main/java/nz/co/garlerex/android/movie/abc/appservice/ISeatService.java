package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.service.responses.SetSelectedSeatsResponse;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

import io.reactivex.Single;

/**
 * Interface containing all methods that
 * need to be used to handle seats related logic
 */
public interface ISeatService {

    /**
     * Retrieves the seat layout for id passed as parameter
     *
     * @param cinemaId Id of the cinema
     * @param selectedSessionId id of the session the layout is stored for
     * @param sessionKey string representing the session key that uniquely identifies the session for that cinema
     * @return a promise containing seat layout of the current session
     */
    Promise<Theatre, VolleyError, TaskSuccessState> getSeatLayout(final String cinemaId, final String selectedSessionId, final String sessionKey);

    /**
     *  Updates selected seats in SeatingData and OrderState
     * @param theatre layout
     */
    void persistSeatLayout(@NonNull Theatre theatre, String selectedSessionId);

    /**
     * Sends the order's selected seats for its cinema and session to the ticketing API. A user
     * session token must be available. The seats the response confirms replace the order's
     * confirmed seat list.
     */
    Single<SetSelectedSeatsResponse> setSeatsForOrder();
}
