// Stand-in for the data binding component interface the data binding compiler generates.
package androidx.databinding;

public interface DataBindingComponent {
}
