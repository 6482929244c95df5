package androidx.databinding;

/**
 * Stand-in for the interface that data binding generates: the app has no binding adapters.
 */
public interface DataBindingComponent {
}
