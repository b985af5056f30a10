/*
 * Collapses ObservableList's five change callbacks into one action that takes no arguments.
 */
package nz.co.garlerex.android.movie.abc.utils

import androidx.databinding.ObservableList

/** Runs action after every change of the list. */
fun <T> ObservableList<T>.onListChanged(action: () -> Unit) {
    // Every call adds another callback. The action gets no details of the change, so inserting
    // three items in one notification runs it once.
    addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = action()
        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = action()
        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = action()
        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) = action()
        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = action()
    })
}
