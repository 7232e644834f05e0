package app.network.calls;

import java.util.List;

import app.network.errors.ApiError;

/**
 * Result of one backend call, reported by ApiCall: the parsed body on success, or the parsed
 * error list (see ErrorParser) on failure.
 */
public interface DataCallback<T> {
    void onSuccess(T body);

    void onError(List<ApiError> errors);
}
