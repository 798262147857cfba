/*
 * Abstract FrameLayout base for a speech dialog's content; the dialog gives each subclass an
 * ExitCallback through setExitCallBack.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a speech dialog (SpeechDialogBase) shows: told whom to call when it wants the dialog
 * closed.
 */
public abstract class RecognizerView extends FrameLayout {
    public RecognizerView(Context context) {
        super(context);
    }

    public abstract void setExitCallBack(ExitCallback exitCallback);
}
