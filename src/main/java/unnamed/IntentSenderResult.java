/*
 * Immutable pair set once in the constructor; data may be null when the started sender returned no
 * Intent.
 */
package unnamed;

import android.content.Intent;

/** The result of an intent sender a fragment started: result code and data. */
public final class IntentSenderResult {
    public final int resultCode;
    public final Intent data;

    public IntentSenderResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
