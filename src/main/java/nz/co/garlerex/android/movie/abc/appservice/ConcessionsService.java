/*
 * Answers at once with an already resolved promise, so done callbacks added later still run. A
 * null cinema id gives false. Otherwise the answer is the setting as read by Boolean.parseBoolean.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;

/**
 * Concessions of a cinema. This part of the app sells none: the setting concessions_enabled says
 * whether the wizard has a concessions step.
 */
public class ConcessionsService {

    public Promise<Boolean, String, Progress> hasConcessions(String cinemaId) {
        // parseBoolean is true only for "true" in any letter case. Null or any other text gives
        // false.
        boolean enabled = cinemaId != null && Boolean.parseBoolean(VistaSettings.INSTANCE.value("concessions_enabled"));
        return new DeferredObject<Boolean, String, Progress>().resolve(enabled);
    }
}
