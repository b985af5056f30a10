package nz.co.garlerex.android.movie.abc.feature.validation;

/**
 * One rule for a ValidatedObservableField value.
 */
public interface Validator<T> {

    /**
     * @return the error message when the value breaks the rule, or null when it keeps it
     */
    String validate(T value);
}
