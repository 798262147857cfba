/*
 * Wraps a speech recognizer created on the application context and set up for Mandarin dictation
 * with JSON results, and turns recognized text into numbers. parseNumber first tries a run of
 * ASCII digits, then falls back to the numeral characters in chineseNumerals. That fallback splits
 * at the point character and passes the integer part to parseChineseNumber. The lookup table is
 * filled once in the static block, so it is ready before either parser runs.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.iflytek.cloud.SpeechRecognizer;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpeechRecognizerWrapper {
    public final Context context;
    public SwitchableHolder holder;
    public final SpeechRecognizer speechRecognizer;
    // Chinese numeral characters mapped to their digit value; unit characters and the decimal point map to null
    public static final HashMap<Character, Integer> chineseNumerals = new HashMap<>();

    public SpeechRecognizerWrapper(Context context) {
        this.context = context.getApplicationContext();
        SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(this.context, null);
        this.speechRecognizer = recognizer;
        // If creation returns null the field stays null and no parameters are set, so callers must
        // check speechRecognizer.
        if (recognizer == null) {
            return;
        }
        recognizer.setParameter("domain", "iat");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("vad_bos", "4000");
        recognizer.setParameter("vad_eos", "1000");
        recognizer.setParameter("asr_ptt", "0");
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("sample_rate", "16000");
    }

    /**
     * Returns 0 for an empty string. A digit sets the pending value, and a multiplier character
     * scales it, or starts it at 10, 100 or 1000 when nothing is pending. The pending value is
     * added to the total before a following digit or at the end. Example: digit 3, the x100
     * character, digit 2, the x10 character: 300 is added before the 2, then 20 at the end, giving
     * 320.
     */
    public static float parseChineseNumber(String str) {
        if (str.isEmpty()) {
            return 0.0f;
        }
        float current = 0.0f;
        float total = 0.0f;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch == 21313) {
                current = current != 0.0f ? current * 10.0f : 10.0f;
            } else if (ch == 30334) {
                current = current != 0.0f ? current * 100.0f : 100.0f;
            } else if (ch == 21315) {
                current = current != 0.0f ? current * 1000.0f : 1000.0f;
            } else {
                Integer num = chineseNumerals.get(ch);
                if (num != null) {
                    current = num.intValue();
                    // A digit replaces the pending value rather than adding to it, and skips the
                    // flush check below.
                    continue;
                }
            }
            // The current group is added at the end of input or when another digit follows
            if (i != str.length() - 1 && (i + 1 >= str.length() || chineseNumerals.get(str.charAt(i + 1)) == null || str.charAt(i + 1) == 28857)) {
                continue;
            }
            total += current;
            current = 0.0f;
        }
        // A value still pending after the loop, such as a trailing digit, is added here.
        return total + current;
    }

    static {
        // Every character is a key, including the null-valued ones. So containsKey in parseNumber
        // accepts multipliers and the point, while get treats them as non-digits.
        chineseNumerals.put((char) 38646, (Integer) 0);
        chineseNumerals.put((char) 19968, (Integer) 1);
        chineseNumerals.put((char) 20108, (Integer) 2);
        chineseNumerals.put((char) 20004, (Integer) 2);
        chineseNumerals.put((char) 19977, (Integer) 3);
        chineseNumerals.put((char) 22235, (Integer) 4);
        chineseNumerals.put((char) 20116, (Integer) 5);
        chineseNumerals.put((char) 20845, (Integer) 6);
        chineseNumerals.put((char) 19971, (Integer) 7);
        chineseNumerals.put((char) 20843, (Integer) 8);
        chineseNumerals.put((char) 20061, (Integer) 9);
        chineseNumerals.put((char) 21313, (Integer) null);
        chineseNumerals.put((char) 30334, (Integer) null);
        chineseNumerals.put((char) 21315, (Integer) null);
        chineseNumerals.put((char) 28857, (Integer) null);
    }

    public static Float parseNumber(String str) {
        // Stays null when no number can be read: blank input, no digits or numerals, or a failed
        // parse.
        Float result = null;
        if (str != null && !str.trim().isEmpty()) {
            String trimmed = str.trim();
            // Any run of ASCII digits and dots is tried first, so text like 120/80 yields only the
            // first run, 120.
            Matcher matcher = Pattern.compile("[\\d.]+").matcher(trimmed);
            if (matcher.find()) {
                try {
                    return Float.valueOf(Float.parseFloat(matcher.group()));
                } catch (NumberFormatException e) {
                    String message = "匹配片段非合法数字，继续尝试中文数字: " + matcher.group();
                    try {
                        // Logging is wrapped so a throwing Log call cannot escape this method.
                        Log.w("VoiceInputHelper", message, e);
                    } catch (Throwable unused) {
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            int i = 0;
            while (i < trimmed.length()) {
                char ch = trimmed.charAt(i);
                // Only table characters are kept, so surrounding words drop out before parsing.
                if (chineseNumerals.containsKey(Character.valueOf(ch)) || ch == 21313 || ch == 30334 || ch == 21315 || ch == 28857) {
                    sb.append(ch);
                }
                i++;
            }
            if (sb.length() != 0) {
                String numeralText = sb.toString();
                try {
                    int pointIndex = numeralText.indexOf((char) 28857);
                    if (pointIndex >= 0) {
                        // An empty integer part before the point yields 0 from parseChineseNumber.
                        float integerPart = parseChineseNumber(numeralText.substring(0, pointIndex));
                        String fractionText = numeralText.substring(pointIndex + 1);
                        float divisor = 10.0f;
                        float fraction = 0.0f;
                        // Fraction digits are weighted 1/10, 1/100 and so on, and null-valued
                        // characters are skipped without using up a place. Digit 5, point, digits
                        // 2 and 5 gives about 5 + 0.2 + 0.05 = 5.25.
                        for (int j = 0; j < fractionText.length(); j++) {
                            Integer num = chineseNumerals.get(Character.valueOf(fractionText.charAt(j)));
                            if (num != null) {
                                fraction += num.intValue() / divisor;
                                divisor *= 10.0f;
                            }
                        }
                        result = Float.valueOf(integerPart + fraction);
                    } else {
                        result = Float.valueOf(parseChineseNumber(numeralText));
                    }
                } catch (Exception e) {
                    String message = "中文数字解析失败，返回 null: " + trimmed;
                    try {
                        Log.w("VoiceInputHelper", message, e);
                    } catch (Throwable unused) {
                    }
                }
            }
            if (result != null) {
                return result;
            }
            return null;
        }
        return null;
    }
}
