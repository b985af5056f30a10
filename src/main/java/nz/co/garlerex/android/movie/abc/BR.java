/*
 * The ids are compile-time constants, so Java code that uses them has the value copied in and must
 * be rebuilt when one changes.
 */
package nz.co.garlerex.android.movie.abc;

/**
 * Ids of the binding variables and bindable properties; 0 means every property.
 */
public class BR {
    public static final int _all = 0;
    public static final int addButtonEnabled = 34;
    public static final int model = 40;
    public static final int onTicketRemoveTap = 41;
    public static final int progressBarEnabled = 42;
    public static final int viewBinding = 47;
    public static final int viewModel = 48;
}
