/*
 * Lets code register subscribers and post events without depending on Otto's Bus directly; OttoBus
 * is the binding.
 */
package nz.co.garlerex.android.movie.abc.eventbus;

/**
 * The app's event bus: handlers are public one-argument methods annotated with Otto's Subscribe.
 */
public interface BusInterface {
    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(Object event);
}
