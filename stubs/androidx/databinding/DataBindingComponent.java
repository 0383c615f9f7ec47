// Stand-in for androidx.databinding.DataBindingComponent (the data binding runtime, served by no registry):
// the bindings only pass it along.
package androidx.databinding;

public interface DataBindingComponent {
}
