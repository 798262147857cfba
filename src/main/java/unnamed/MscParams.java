/*
 * An ordered map of parameters joined into one comma-separated string, plus an encoding name that
 * starts as utf-8 and can be changed.
 */
package unnamed;

import java.util.LinkedHashMap;

/** iFlytek MSC's parameter set: named values and the encoding their bytes are sent in. */
public final class MscParams {
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    public String encoding = "utf-8";

    public String getParamEncoding() {
        return encoding;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // LinkedHashMap keeps insertion order, so putting a=1 then b=2 gives "a=1,b=2", and no
        // entries give a string of length 0.
        for (java.util.Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
