// Stand-in for iFlytek's com.iflytek.cloud.SpeechRecognizer (a device and cloud dictation
// service, not served here). It hands back, as its result, the text that a run or test gives it
// (setResultText, or the system property "beapulse.iflytek.text"), in the SDK's JSON dictation
// format; with no text given it reports an error. Only the members the app calls are present.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

public class SpeechRecognizer {
    /** Error code reported when no text was given (the SDK's "no speech" code as the app maps it). */
    public static final int ERROR_NO_TEXT = 20003;

    private static volatile String resultText;

    private final HashMap<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;
    private boolean listening;

    private SpeechRecognizer() {
    }

    /** Sets the text the next recognitions hand back; null means none is given. */
    public static void setResultText(String text) {
        resultText = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        // A recognizer is always created here, while the SDK gives null when
        // SpeechUtility.createUtility has not been called first.
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /**
     * Starts a session: speech begins and ends, then the given text arrives as the last result,
     * or an error when none was given. Callbacks run on the main thread, as the SDK's do.
     */
    public int startListening(RecognizerListener recognizerListener) {
        listener = recognizerListener;
        listening = true;
        String text = resultText != null ? resultText : System.getProperty("beapulse.iflytek.text");
        handler.post(() -> {
            if (listener != recognizerListener || !listening) return;
            recognizerListener.onBeginOfSpeech();
            recognizerListener.onEndOfSpeech();
            listening = false;
            if (text == null || text.isEmpty()) {
                recognizerListener.onError(new SpeechError(ERROR_NO_TEXT));
            } else {
                recognizerListener.onResult(new RecognizerResult(toDictationJson(text)), true);
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** One word per character: {"ws":[{"cw":[{"w":"..."}]}, ...]}. */
    static String toDictationJson(String text) {
        try {
            JSONArray ws = new JSONArray();
            for (int i = 0; i < text.length(); i++) {
                JSONObject word = new JSONObject().put("w", String.valueOf(text.charAt(i)));
                ws.put(new JSONObject().put("cw", new JSONArray().put(word)));
            }
            return new JSONObject().put("ws", ws).put("ls", true).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stopListening() {
        // Only the flag is cleared, so a session stopped before its posted callback runs delivers
        // no result, whereas the SDK still hands back the final result after a stop.
        listening = false;
    }

    public void cancel() {
        listening = false;
        listener = null;
    }

    public boolean isListening() {
        return listening;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    /** The SDK's success code. */
    static final class ErrorCode {
        static final int SUCCESS = 0;
    }
}
