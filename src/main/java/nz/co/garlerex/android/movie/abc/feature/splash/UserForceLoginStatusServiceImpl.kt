/*
 * Derives the force-login flag from the app settings and the user session token. Both sources go
 * to a lambda that returns true only when the session has no usable token and the configured login
 * mode is Enforce. A token counts as unusable when its state is an error caused by
 * UnrecoverableLoginErrorException, or when its state is idle and it has no data.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.abc.utils.ResultStateError
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle
import nz.co.garlerex.android.movie.abc.utils.getExhaustive

import io.reactivex.Observable

class UserForceLoginStatusServiceImpl @Inject constructor(
    val settingsService: SettingsService,
    val userSessionManager: UserSessionManager
) : UserForceLoginStatusService {
    override fun getForceLoginRequired(): Observable<Boolean> {
        // && binds tighter than ||, so the test reads as (error state with an unrecoverable login
        // error) or (idle state with null data). Any other token state, such as idle with data
        // present, falls through to false whatever the login mode.
        return Observable.a(
            settingsService.getSettings(),
            userSessionManager.userSessionToken
        ) { settings, userSessionToken ->
            if (userSessionToken.state is ResultStateError
                    && (userSessionToken.state as ResultStateError).error is UnrecoverableLoginErrorException
                    || userSessionToken.state is ResultStateIdle && userSessionToken.data == null) {
                // Enforce is the only mode that forces login. For example, an idle token with null
                // data gives true under Enforce but false under Menu, Startup or Disabled.
                settings.loginMode.let {
                    when (it) {
                        LoginMode.Disabled -> false
                        LoginMode.Enforce -> true
                        LoginMode.Menu -> false
                        LoginMode.Startup -> false
                    }.getExhaustive()
                }
            } else {
                false
            }
        }.c()
    }
}
