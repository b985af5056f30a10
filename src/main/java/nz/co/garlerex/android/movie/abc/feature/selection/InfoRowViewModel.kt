/*
 * Turns onTap calls into tapEvent emissions of this row through a PublishSubject.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class InfoRowViewModel : IInfoRowViewModel {
    override val title = ObservableField<String?>()
    override val icon = ObservableField<Drawable?>()
    /**
     * A PublishSubject replays nothing, so only subscribers present at the tap see it.
     */
    private val taps = PublishSubject.create<IInfoRowViewModel>()
    override val tapEvent: Observable<IInfoRowViewModel> = taps

    override fun onTap() {
        taps.onNext(this)
    }
}
