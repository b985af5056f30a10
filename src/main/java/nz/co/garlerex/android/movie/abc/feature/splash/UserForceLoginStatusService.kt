/*
 * Contract for a stream of flags telling whether login must be forced.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import io.reactivex.Observable

interface UserForceLoginStatusService {
    fun getForceLoginRequired(): Observable<Boolean>
}
