/*
 * Wraps the injected REST ticketing API's member-ticket validation so that callers receive an
 * RxJava Single.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

import com.google.inject.Inject;
import io.reactivex.Single;

public class ThirdPartyService implements IThirdPartyService {

    private final IRestTicketingApi restApi;

    @Inject
    public ThirdPartyService(final IRestTicketingApi restApi) {
        this.restApi = restApi;
    }

    @Override
    public Single<ValidateMemberTicketResponse> validateMemberTickets(final ValidateMemberTicketRequest request) {

        // The request is not sent here: a lambda is handed to asRx, which decides when to invoke
        // it.
        return RxHelperKt.asRx(() -> restApi.validateMemberTickets(request));
    }
}
