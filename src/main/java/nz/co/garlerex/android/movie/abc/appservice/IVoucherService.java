package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import org.jdeferred.Promise;

import io.reactivex.Single;
import unnamed.RemoveTicketsResponse;
import unnamed.Ticket;

/**
 * Interface containing all methods that
 * need to be used to handle providing vouchers
 */
public interface IVoucherService {

    /**
     * Validates the voucher code passed as parameter
     *
     * @param voucherCode code of the voucher
     * @param voucherPin PIN of the voucher
     * @return the response to the validation request
     */
    Single<Ticket> validateVoucher(String voucherCode, String voucherPin);

    /**
     * Remove a voucher from the active order
     *
     * @param voucherCode Voucher code to remove
     * @return a promise containing success state of removal request
     */
    Promise<RemoveTicketsResponse, TaskSuccessState, String> removeVoucher(String voucherCode);

    /**
     * Builds message text for a failed voucher call, from either a task state or a result code.
     * The result-code overload is not marked nullable, unlike the one in ITicketingService.
     */
    String getErrorMessage(TaskSuccessState taskSuccessState);

    String getErrorMessage(ExtendedResultCode resultCode);
}
