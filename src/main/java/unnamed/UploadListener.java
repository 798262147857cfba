/*
 * Callback pair that reports how an upload ended: the result with raw bytes, or an error.
 */
package unnamed;

import com.iflytek.cloud.SpeechError;

/** Told how a data upload ended: the server's answer, or an error. */
public interface UploadListener {
    void onResult(UploadResult result, byte[] data);

    void onError(SpeechError error);
}
