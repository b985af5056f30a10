/*
 * Callback that carries the tapped row's ticket model to its handler.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/**
 * Told when the remove button of an added ticket row is tapped.
 */
public interface IOnTicketRemoveTap {
    void remove(ThirdPartyTicketModel ticketModel);
}
