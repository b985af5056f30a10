/*
 * Fetches one film as a Single by sending a GET to the data API through RestClient; asRx adapts
 * the result that send returns, which offers done and fail callbacks.
 */
package nz.co.garlerex.android.movie.abc.feature.films

import com.android.volley.Request
import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.service.tasks.RestClient
import nz.co.garlerex.android.movie.abc.utils.asRx

/**
 * Films from the data API.
 */
class FilmRepository @Inject constructor(private val restClient: RestClient) {

    /**
     * A null id is put into the path as the text "null".
     */
    fun getFilmById(filmId: String?): Single<Film> =
            asRx { restClient.send(Request.Method.GET, "data/films/$filmId", null, Film::class.java) }
}
