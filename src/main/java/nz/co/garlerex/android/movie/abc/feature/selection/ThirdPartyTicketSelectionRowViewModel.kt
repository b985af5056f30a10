/*
 * Implements the selection row by pushing itself into a PublishSubject whenever onAdd is called,
 * so that subscribers to addEvent learn which row asked to add a ticket. maxReached starts false
 * and is only changed from outside.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel

import io.reactivex.subjects.PublishSubject

class ThirdPartyTicketSelectionRowViewModel : IThirdPartyTicketSelectionRowViewModel {
    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    override lateinit var ticketsModel: ThirdPartyTicketsViewModel
    override val maxReached = ObservableBoolean()

    override fun onAdd() {
        // Because PublishSubject does not replay, subscribers that attach after this call miss the
        // event.
        addEvent.onNext(this)
    }

    override val detailModel = DetailRowViewModel()

    override val addEvent = PublishSubject.create<IThirdPartyTicketSelectionRowViewModel>()
}
