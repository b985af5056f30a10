/*
 * Defines the contract for one third-party ticket selection row: the tickets and detail models it
 * shows, a bindable maxReached flag, and an onAdd action whose add events carry the row itself.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel

import io.reactivex.Observable

interface IThirdPartyTicketSelectionRowViewModel {
    val ticketsModel: ThirdPartyTicketsViewModel
    val detailModel: IDetailRowViewModel
    val maxReached: ObservableBoolean
    fun onAdd()
    val addEvent: Observable<IThirdPartyTicketSelectionRowViewModel>

}
