/*
 * Static helpers that each end by throwing. SpeechError and IOException go through sneakyThrow, so
 * callers need no throws clause; HttpException is declared; the rest throw unchecked exceptions
 * whose message is the prefix followed by the value.
 */
package unnamed;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.iflytek.cloud.SpeechError;

import java.io.IOException;

/**
 * 集中抛出各类异常的静态辅助方法。
 */
public final class ExceptionThrowers {

    public static void throwSpeechError(int code) {
        try {
            throw new SpeechError(code);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * obj must not be null, because toString is called on it before the exception is built.
     */
    public static void throwHttpException(Object obj, Integer code) throws HttpException {
        String msg = obj.toString();
        throw new HttpException(code, String.valueOf(obj));
    }

    public static void throwIllegalArgument(Object obj, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(obj).toString());
    }

    public static void throwIoException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgumentWithCause(String prefix, Object obj, Throwable cause) {
        StringBuilder sb = new StringBuilder(prefix);
        throw new IllegalArgumentException(sb.append(obj).toString(), cause);
    }

    public static void throwIllegalArgumentFromFormat(Object obj, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(obj).toString());
    }

    public static void throwRuntimeException(String message) {
        throw new RuntimeException(message);
    }

    public static void throwNullPointerException(String message) {
        throw new NullPointerException(message);
    }

    // 不声明受检异常而直接抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, is rethrown
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
