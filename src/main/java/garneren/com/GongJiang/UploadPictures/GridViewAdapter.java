/*
 * Feeds a grid of picked media paths followed by one "add" cell, capped at max_value cells.
 * getCount adds the extra cell only while the cap allows it. getView loads each path with Glide,
 * shows a play badge on .mp4 paths and a close icon in edit mode, and gives the extra cell a photo
 * or video icon chosen by isTakingpictures. A close click reports its position to the listener
 * from setOnCloseListener, which must be set before close icons are shown.
 */
package garneren.com.GongJiang.UploadPictures;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import garneren.com.R;

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    private LayoutInflater inflater;
    /**
     * Largest number of cells shown; with the default 1, a single item hides the add cell.
     */
    private int max_value = 1;
    private boolean isShowClose = false;
    /**
     * Set only by the three-argument constructor; a null or empty value gives the add cell the
     * photo icon, anything else the video icon.
     */
    String isTakingpictures;

    public interface OnCloseListener {
        void onCloseListener(int position);
    }

    private OnCloseListener onCloseListener;

    public GridViewAdapter(Context context, ArrayList<String> list,String isTakingpictures) {
        mContext = context;
        mList = list;
        this.isTakingpictures=isTakingpictures;
        inflater = LayoutInflater.from(mContext);
    }

    public GridViewAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list reference itself and redraws the grid.
     */
    public void setData(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setMax_value(int max_value) {
        this.max_value = max_value;
    }

    public void setCloseShow(boolean closeShow) {
        isShowClose = closeShow;
    }

    @Override
    public int getCount() {
        // Item count plus one add cell, cut back to the list size when that passes the cap; e.g.
        // max_value 9 with 3 paths gives 4 cells, and 9 paths gives 10 > 9, so 9 cells and no add
        // cell.
        int count = 1;
        if (mList != null) {
            count += mList.size();
        }
        if (count > max_value) {
            return mList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.grid_item, parent, false);
        ImageView imageView = view.findViewById(R.id.pic_iv);
        ImageView ivClose = view.findViewById(R.id.pic_close);
        ImageView voidePlay = view.findViewById(R.id.pic_voidePlay);
        if (position < mList.size()) {
            String path = mList.get(position);
            //取最后一个“.”之后的后缀名
            boolean isMp4 = path.substring(path.lastIndexOf(".") + 1).equals("mp4");
            if (isMp4) {
                voidePlay.setVisibility(View.VISIBLE);
            } else {
                voidePlay.setVisibility(View.GONE);
            }
            String imgUrl = mList.get(position);

            Glide.with(mContext).load(imgUrl).into(imageView);
            //编辑模式才显示删除
            if (isShowClose) {
                ivClose.setVisibility(View.VISIBLE);
            } else {
                ivClose.setVisibility(View.GONE);
            }
        } else {//最后一条数据显示添加按钮
            if (TextUtils.isEmpty(isTakingpictures)) {
                imageView.setImageResource(R.mipmap.newtakingpictures);
            } else {
                imageView.setImageResource(R.mipmap.newworkvideo);
            }
            ivClose.setVisibility(View.GONE);
        }
        ((View) ivClose.getParent()).setVisibility(ivClose.getVisibility());
        // The reported position is the list index, since path cells come first in the grid.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //响应删除按钮
                onCloseListener.onCloseListener(position);
            }
        });
        return view;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }
}
