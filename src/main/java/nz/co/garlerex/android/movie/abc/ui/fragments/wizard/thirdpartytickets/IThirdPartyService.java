package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;

import io.reactivex.Single;

public interface IThirdPartyService
{
	/**
	 * This returns the ValidateMemberTicketResponse for the given request, wrapped in a Single.
	 */
	Single<ValidateMemberTicketResponse> validateMemberTickets(ValidateMemberTicketRequest request);
}
