/*
 * Extends the data-binding field with a second channel for plain listeners. set stores the value
 * and lets the base class notify bindings, then fires changeEvent with the old and new values.
 */
package nz.co.garlerex.android.movie.abc.observables;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An observable value for bindings (property id 0 on every change) whose changeEvent also tells plain
 * listeners the old and the new value.
 */
public class ObservableField<T> extends androidx.databinding.ObservableField<T> {

    public final ChangeEvent<T> changeEvent = new ChangeEvent<>();

    /** When true, changeEvent fires on every set, also when the value stays equal. */
    private final boolean notifyUnchanged;

    public ObservableField() {
        this(null, false);
    }

    public ObservableField(T value) {
        this(value, false);
    }

    public ObservableField(T value, boolean notifyUnchanged) {
        super(value);
        this.notifyUnchanged = notifyUnchanged;
    }

    @Override
    public void set(T value) {
        // Read before super.set, because afterwards get() returns the new value.
        T oldValue = get();
        super.set(value);
        // Equality is Objects.equals, so setting an equal string, or null over null, fires nothing
        // unless notifyUnchanged is true.
        if (notifyUnchanged || !Objects.equals(oldValue, value)) {
            changeEvent.fire(oldValue, value);
        }
    }

    public interface ChangeListener<T> {
        void onChange(T oldValue, T newValue);
    }

    public static class ChangeEvent<T> {
        private final List<ChangeListener<T>> listeners = new CopyOnWriteArrayList<>();

        public void addListener(ChangeListener<T> listener) {
            listeners.add(listener);
        }

        public void removeListener(ChangeListener<T> listener) {
            listeners.remove(listener);
        }

        /**
         * Package-private, so only set in this package can trigger it. Copy-on-write lets a
         * listener remove itself during its own callback.
         */
        void fire(T oldValue, T newValue) {
            for (ChangeListener<T> listener : listeners) {
                listener.onChange(oldValue, newValue);
            }
        }
    }
}
