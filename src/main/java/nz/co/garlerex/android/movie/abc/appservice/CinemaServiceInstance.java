/*
 * Looks the service up from the injector on every call. Because CinemaService is a singleton,
 * callers share one instance and its cinema cache.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

/**
 * The app's CinemaService, for code that is not injected.
 */
public final class CinemaServiceInstance {

    private CinemaServiceInstance() { }

    public static CinemaService get() {
        return Injection.getInjector().getInstance(CinemaService.class);
    }
}
