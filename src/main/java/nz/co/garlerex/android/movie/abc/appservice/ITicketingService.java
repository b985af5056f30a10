package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.Nullable;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import org.jdeferred.Promise;

import io.reactivex.Single;

public interface ITicketingService {

    /**
     * Adds the tickets to the active order
     *
     * @return a promise providing updates on the process status, and any errors encountered.
     */
    Promise<Boolean, String, Progress> addTickets();

    /**
     * Two overloads build message text for a failure, one from a task state and one from a result
     * code. The result code may be null.
     */
    String getErrorMessage(TaskSuccessState taskState);

    String getErrorMessage(@Nullable ExtendedResultCode resultCode);

    /**
     * Applies the pay-with-points discount to the given tickets.
     */
    Single<Boolean> applyDiscountForPayWithPoints(List<Ticket> tickets);
}
