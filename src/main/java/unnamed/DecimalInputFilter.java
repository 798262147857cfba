/*
 * Refuses an edit whose resulting text would have more than three characters before the point,
 * more than two after it, or a second point. Returning "" drops the edit and null keeps it. For
 * example, "123.45" passes, while "1234" and "1.234" are refused.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class DecimalInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices source[start, end) into dest in place of [dstart, dend) to get the text as it
        // would read after the edit.
        String newText = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length()).toString();

        if (!newText.isEmpty()) {
            int decimalIndex = newText.indexOf('.');
            if (decimalIndex < 0) {
                // 没有小数点，限制整数位数 ≤ 3
                if (newText.length() > 3) {
                    return "";
                }
            } else {
                // 检查多个小数点
                if (newText.indexOf('.', decimalIndex + 1) >= 0) {
                    return "";
                }
                // 整数位最多3位
                if (decimalIndex > 3) {
                    return "";
                }
                // 小数位最多2位
                if (newText.length() - decimalIndex - 1 > 2) {
                    return "";
                }
            }
        }
        // 不符合条件的输入被舍弃，符合条件的返回null（允许输入）
        return null;
    }
}
