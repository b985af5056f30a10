/*
 * Combines two transitions as a short-circuit OR over their promises.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import nz.co.garlerex.android.movie.abc.statemachine.Progress;

/**
 * Allowed when either transition is allowed; the second is asked only when the first is not.
 */
public class OrTransition implements Transition {

    private final Transition mFirst;
    private final Transition mSecond;

    public OrTransition(Transition first, Transition second) {
        mFirst = first;
        mSecond = second;
    }

    @Override
    public Promise<Boolean, String, Progress> isAllowed() {
        // When the first resolves true, a fresh already-resolved promise is piped on and the
        // second is never asked. When it resolves false, the second's promise decides the result.
        // A rejection of the first skips the pipe and rejects the whole.
        return mFirst.isAllowed().then((DonePipe<Boolean, Boolean, String, Progress>) allowed -> allowed
                ? new DeferredObject<Boolean, String, Progress>().resolve(true)
                : mSecond.isAllowed());
    }
}
