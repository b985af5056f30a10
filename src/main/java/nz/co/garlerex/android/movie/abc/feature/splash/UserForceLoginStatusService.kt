package nz.co.garlerex.android.movie.abc.feature.splash

import unnamed.ewx

interface UserForceLoginStatusService {
    /**
     * Emits whether login must be forced before the user can continue.
     */
    fun getForceLoginRequired(): ewx<Boolean>
}
