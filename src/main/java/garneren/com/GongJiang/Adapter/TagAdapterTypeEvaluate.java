/*
 * Feeds evaluation tag labels to a tag view from com.hhl.library, keeping its own list that starts
 * empty. onlyAddAll appends to that list and clearAndAddAll replaces it. Each getView inflates a
 * new view from the evaluation tag layout and sets the label only for String items. No position is
 * ever reported as initially selected.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hhl.library.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

import garneren.com.R;

public class TagAdapterTypeEvaluate<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final List<T> mDataList_name;
    private final Context mContext;
    /**
     * Holds only the label of the most recently built view, since each getView overwrites it.
     */
    private TextView textView;

    public TagAdapterTypeEvaluate(Context context) {
        mContext = context;
        mDataList_name = new ArrayList<>();
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return mDataList_name.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList_name.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a new view with no parent.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.tagtype_evalu_item,
                null);
        textView = inflate.findViewById(R.id.tv_tag);


        final T item = mDataList_name.get(position);
        if (item instanceof String)
            textView.setText((String) item);

        return inflate;
    }


    /**
     * 添加一组数据
     *
     * @param dataList 数据
     */
    public void onlyAddAll(List<T> dataList) {
        mDataList_name.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 先清空再添加一组数据
     *
     * @param dataList 数据
     */
    public void clearAndAddAll(List<T> dataList) {
        mDataList_name.clear();
        // Clearing first and then reusing onlyAddAll means the whole replacement triggers a single
        // notifyDataSetChanged.
        onlyAddAll(dataList);
    }
}
