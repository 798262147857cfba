package unnamed;

import java.util.List;

// Callback that receives a list.
public interface RecordsCallback {
    /**
     * Receives the records as a raw List with untyped elements.
     */
    void onListReady(List records);
}
