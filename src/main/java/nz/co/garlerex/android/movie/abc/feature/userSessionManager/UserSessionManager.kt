/*
 * Supplies the user session a request is sent under and resends a request once after a 401. The
 * retry subscribes to userSessionToken again, so it carries whatever id OrderState holds by then.
 * An error on the second attempt, or any error other than 401, reaches the caller unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.userSessionManager

import com.google.inject.Inject
import com.google.inject.Singleton
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError

/** The user session a request is sent under. */
class UserSessionToken(val userSessionId: String)

/**
 * Gives the user session that the member's requests go under: the one the order is kept on (and
 * the member signed in on).
 */
@Singleton
class UserSessionManager @Inject constructor(private val orderState: OrderState) {

    /**
     * fromCallable builds the token per subscription, so each subscriber reads the id that is
     * current at that moment.
     */
    val userSessionToken: Single<UserSessionToken>
        get() = Single.fromCallable { UserSessionToken(orderState.userSessionId) }
}

/**
 * Sends the request with the current user session; when the server refuses that session (401) the
 * token is taken again and the request sent once more.
 */
fun <T : Any> sendWithRetry(manager: UserSessionManager, request: (UserSessionToken) -> Single<T>): Single<T> =
    manager.userSessionToken.flatMap(request).onErrorResumeNext { e: Throwable ->
        if (e is ResponseError && e.statusCode == 401) manager.userSessionToken.flatMap(request) else Single.error(e)
    }
