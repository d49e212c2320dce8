package androidx.databinding;

/**
 * The binding component the data binding compiler would write; the app has no instance binding
 * adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
