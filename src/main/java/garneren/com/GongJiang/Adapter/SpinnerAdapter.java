package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * ArrayAdapter for spinners whose drop-down highlights one entry. The row at the stored index gets
 * the darker of two colors plus fake bold, and every other row gets the lighter color without
 * bold. The caller sets that index with setSelectedPostion. createFromResource builds the adapter
 * from a string-array resource.
 */
public class SpinnerAdapter<T> extends ArrayAdapter<T> {
    /**
     * Defaults to 0, so the first entry is highlighted until the caller sets another index.
     */
    private int selectedPostion;

    public void setSelectedPostion(int selectedPostion) {
        this.selectedPostion = selectedPostion;
    }

    public SpinnerAdapter(@NonNull Context context, int resource, @NonNull T[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View dropDownView = super.getDropDownView(position, convertView, parent);
        // The cast requires the item layout's root view to be a TextView.
        TextView textView = (TextView) dropDownView;
        if (selectedPostion == position) {

            textView.setTextColor(0xFF373741);
            textView.getPaint().setFakeBoldText(true);

        } else {
            textView.setTextColor(0xFF6D6D6D);
            textView.getPaint().setFakeBoldText(false);
        }
        return dropDownView;
    }

    @NonNull
    public static SpinnerAdapter<CharSequence> createFromResource(@NonNull Context context,
                                                                  @ArrayRes int textArrayResId, @LayoutRes int textViewResId) {
        final CharSequence[] strings = context.getResources().getTextArray(textArrayResId);
        return new SpinnerAdapter<>(context, textViewResId, strings);
    }
}
