/*
 * Keeps the RequestListener in a public field that callers assign directly.
 */
package unnamed;

import com.iflytek.cloud.RequestListener;

/** A data upload and the listener told of its answer and its end. */
public final class DataUploader {
    public RequestListener listener;
}
