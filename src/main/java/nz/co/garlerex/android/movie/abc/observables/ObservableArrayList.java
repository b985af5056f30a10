/*
 * Extends ArrayList so that add(T) and remove(Object) report each single-item change to the
 * registered callbacks, such as ListChangerForRecyclerViewAdapter.
 */
package nz.co.garlerex.android.movie.abc.observables;

import androidx.databinding.ObservableList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list that tells its OnListChangedCallbacks which item was added or removed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {

    // Copy-on-write lets a callback register or unregister while a change is being reported.
    private final transient List<OnListChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean add(T item) {
        super.add(item);
        for (OnListChangedCallback callback : callbacks) {
            // The item went to the end, so its index is size() - 1: a list that now holds three
            // items reports position 2, count 1.
            callback.onItemRangeInserted(this, size() - 1, 1);
        }
        return true;
    }

    @Override
    public boolean remove(Object item) {
        int index = indexOf(item);
        // An item that is not in the list returns false without notifying anyone.
        if (index < 0) {
            return false;
        }
        // The int overload removes by position and does not re-enter this remove(Object), so
        // callbacks fire once, with the index of the first equal item.
        super.remove(index);
        for (OnListChangedCallback callback : callbacks) {
            callback.onItemRangeRemoved(this, index, 1);
        }
        return true;
    }
}
