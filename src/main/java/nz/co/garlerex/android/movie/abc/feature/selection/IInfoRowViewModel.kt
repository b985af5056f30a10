/*
 * The view calls onTap, and listeners subscribe to tapEvent, which emits the tapped row itself, so
 * one handler can serve many rows.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import io.reactivex.Observable

/**
 * An icon and a title that report taps through tapEvent.
 */
interface IInfoRowViewModel {
    val title: ObservableField<String?>
    val icon: ObservableField<Drawable?>
    val tapEvent: Observable<IInfoRowViewModel>
    fun onTap()
}
