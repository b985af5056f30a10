/*
 * Declares the one switch an activity exposes to accept or ignore touches.
 */
package nz.co.garlerex.android.movie.abc.interfaces;

/**
 * Implemented by an activity that can stop taking touch input while a request runs.
 */
public interface ITouchEnabler {
    void setTouchEnabled(boolean enabled);
}
