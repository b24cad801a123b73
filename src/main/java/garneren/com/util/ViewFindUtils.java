/*
 * Finds child views, optionally caching them per parent: hold keeps a SparseArray in the parent's
 * tag keyed by view id, so repeated lookups skip findViewById.
 */
package garneren.com.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {
    public static <T extends  View> T hold(View parent, int viewId) {
        // The parent's tag must be unused or already this cache; any other tag object makes the
        // cast throw ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) parent.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            parent.setTag(viewHolder);
        }
        View childView = viewHolder.get(viewId);
        if (childView == null) {
            childView = parent.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        return (T) childView;
    }

    public static <T extends  View> T find(View parent, int viewId) {
        return (T) parent.findViewById(viewId);
    }
}
