/*
 * Declares the asynchronous check that each wizard transition answers.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import org.jdeferred.Promise;

import nz.co.garlerex.android.movie.abc.statemachine.Progress;

/**
 * A condition for moving to a wizard step; fails with a message for the user.
 */
public interface Transition {
    /**
     * Resolves true or false, rejects with a message for the user, and reports progress as
     * Progress values.
     */
    Promise<Boolean, String, Progress> isAllowed();
}
