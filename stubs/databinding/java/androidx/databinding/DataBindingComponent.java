// Stand-in for the AndroidX data-binding runtime (its AAR is not served): the component type the bindings pass around.
package androidx.databinding;

public interface DataBindingComponent {
}
