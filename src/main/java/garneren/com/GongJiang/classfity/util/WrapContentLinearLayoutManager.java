package garneren.com.GongJiang.classfity.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** LinearLayoutManager that survives the list changing under it (RecyclerView's inconsistency crash is logged, not thrown). */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the data changes without the adapter being told, layout throws
        // IndexOutOfBoundsException. Here it is logged and that layout pass is skipped, so the
        // list may look stale until the next one.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
