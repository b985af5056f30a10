/*
 * Holds the three detail lines as observable fields that data binding watches; each starts null
 * until its owner sets it.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableField

class DetailRowViewModel : IDetailRowViewModel {
    override val title = ObservableField<String?>()
    override val primaryDetail = ObservableField<String?>()
    override val secondaryDetail = ObservableField<String?>()
}
