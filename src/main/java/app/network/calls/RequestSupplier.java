package app.network.calls;

/**
 * Builds the Retrofit call when ApiCall asks for it, so tokens are read at enqueue time.
 */
public interface RequestSupplier<T> {
    T get();
}
