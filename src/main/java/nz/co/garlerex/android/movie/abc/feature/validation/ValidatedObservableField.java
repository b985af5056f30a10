/*
 * Runs its Validators in list order against the current value and stops at the first message, so a
 * later rule never hides an earlier one.
 */
package nz.co.garlerex.android.movie.abc.feature.validation;

import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

/**
 * A bindable value with rules. validate() shows the first broken rule's message in errorDisplay, or
 * clears it when every rule is kept.
 */
public class ValidatedObservableField<T> extends ObservableField<T> {

    public ObservableField<String> errorDisplay;
    public final List<Validator<T>> validators = new ArrayList<>();

    public boolean validate() {
        String error = null;
        for (Validator<T> validator : validators) {
            error = validator.validate(get());
            if (error != null) {
                break;
            }
        }

        // With no errorDisplay attached, only the return value reports the outcome. With no
        // validators, validate returns true and clears the display.
        if (errorDisplay != null) {
            errorDisplay.set(error);
        }
        return error == null;
    }
}
