/*
 * Adds nothing to the data-binding ObservableBoolean except a constructor that takes the initial
 * value.
 */
package nz.co.garlerex.android.movie.abc.observables;

/**
 * An observable boolean for bindings (property id 0 on every change).
 */
public class ObservableBoolean extends androidx.databinding.ObservableBoolean {

    public ObservableBoolean(boolean value) {
        super(value);
    }
}
