/*
 * Forwards every call to one Otto Bus per instance; AppModule's singleton binding is what makes
 * the whole app share it.
 */
package nz.co.garlerex.android.movie.abc.eventbus;

import com.squareup.otto.Bus;

/**
 * BusInterface on Otto's Bus.
 */
public class OttoBus implements BusInterface {

    /**
     * The default Bus enforces the main thread for every call.
     */
    private final Bus mBus = new Bus();

    @Override
    public void register(Object subscriber) {
        mBus.register(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        mBus.unregister(subscriber);
    }

    @Override
    public void post(Object event) {
        mBus.post(event);
    }
}
