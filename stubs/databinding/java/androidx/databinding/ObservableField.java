// Stand-in for the AndroidX data-binding runtime (its AAR is not served): an observable value.
package androidx.databinding;

import java.io.Serializable;

/**
 * Lacks AndroidX's constructor taking dependency Observables, whose changes would also notify this
 * field.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /** Notifies (property id 0) when the new value is another object than the current one. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
