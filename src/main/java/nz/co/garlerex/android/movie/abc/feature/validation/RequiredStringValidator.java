/*
 * Checks a required text value: null, empty or whitespace-only input such as "  " gives the
 * message, and any other input gives null.
 */
package nz.co.garlerex.android.movie.abc.feature.validation;

/**
 * Refuses a missing or blank string with the message it was given.
 */
public class RequiredStringValidator implements Validator<String> {

    private final String message;

    public RequiredStringValidator(String message) {
        this.message = message;
    }

    @Override
    public String validate(String value) {
        return value == null || value.trim().isEmpty() ? message : null;
    }
}
