// Stand-in for the AndroidX data-binding runtime (its AAR is not served): an observable int.
package androidx.databinding;

import java.io.Serializable;

/**
 * Only a no-argument constructor and not Parcelable, unlike AndroidX.
 */
public class ObservableInt extends BaseObservable implements Serializable {
    private int mValue;

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
