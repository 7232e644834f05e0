package androidx.databinding;

/**
 * The app's data-binding component (what the data-binding compiler generates per app). No layout
 * of this app uses instance binding adapters, so it declares no getters; bindings receive null.
 */
public interface DataBindingComponent {
}
