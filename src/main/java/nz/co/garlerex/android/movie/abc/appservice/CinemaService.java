/*
 * Fetches a film's cinemas through the REST client and, when a fetch succeeds, stores every cinema
 * by id. getCinemaForIdSync can then answer without a request. It sees only cinemas from fetches
 * that have already completed, and an id never fetched gives null.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.service.tasks.RestClient;

import org.jdeferred.DoneFilter;
import org.jdeferred.Promise;

/**
 * Cinemas from the data API; the ones fetched are kept for the synchronous lookup.
 */
@Singleton
public class CinemaService {

    private final RestClient mRestClient;
    /**
     * A concurrent map, so puts from the promise's done filter and reads from getCinemaForIdSync
     * need no lock of their own.
     */
    private final Map<String, Cinema> mCinemas = new ConcurrentHashMap<>();

    @Inject
    public CinemaService(RestClient restClient) {
        mRestClient = restClient;
    }

    @Nullable
    public Cinema getCinemaForIdSync(String cinemaId) {
        return mCinemas.get(cinemaId);
    }

    public Promise<List<Cinema>, VolleyError, String> getCinemasForFilm(String filmId) {
        return mRestClient.send(Request.Method.GET, "data/films/" + filmId + "/cinemas", null, Cinema[].class)
                .then((DoneFilter<Cinema[], List<Cinema>>) cinemas -> {
                    for (Cinema cinema : cinemas) {
                        // A later fetch replaces any cached cinema with the same Id, so the newest
                        // data wins.
                        mCinemas.put(cinema.Id, cinema);
                    }
                    // The caller gets the fetched array as a list. The cache is filled before this
                    // value is handed on.
                    return Arrays.asList(cinemas);
                });
    }
}
