/*
 * Unhandled-key listener whose callback executes throw null, which raises NullPointerException on
 * every call.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyEventStub implements View.OnUnhandledKeyEventListener {
    @Override // android.view.View.OnUnhandledKeyEventListener
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        throw null;
    }
}
