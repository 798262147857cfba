package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // only checks that the parent is a ListView
        ListView listView = (ListView) adapterView;
    }
}
