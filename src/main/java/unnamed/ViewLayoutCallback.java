/*
 * Adds a layout step to ViewCallback, taking position, size, flags and an int array for output.
 */
package unnamed;

import android.view.View;

public interface ViewLayoutCallback extends ViewCallback {
    void layoutView(View view, int x, int y, int width, int height, int flags, int[] out);
}
