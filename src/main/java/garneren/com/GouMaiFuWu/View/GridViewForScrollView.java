/*
 * A GridView whose onMeasure replaces the incoming height spec with an AT_MOST bound far larger
 * than any screen. The grid then reports the full height of all its rows, so it can sit inside a
 * ScrollView without scrolling on its own.
 */
package garneren.com.GouMaiFuWu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {

	public GridViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public GridViewForScrollView(Context context) {
		super(context);
	}
	public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// measure the full height so the grid can live inside a ScrollView
			int heightMeasureSpec_custom = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom+30);
	}

}
