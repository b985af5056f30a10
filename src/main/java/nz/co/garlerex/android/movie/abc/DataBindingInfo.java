/*
 * Empty public class with no fields, constructors or methods.
 */
package nz.co.garlerex.android.movie.abc;

public class DataBindingInfo {
}
