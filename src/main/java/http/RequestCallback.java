package http;

/**
 * Result of an {@link HttpTask}, delivered on the main thread.
 */
public interface RequestCallback {

    /** data is the response body as a String. */
    void onSuccess(Object data);

    void onError(String error);
}
