/*
 * Binds child categories in one of two layouts, chosen by each item's type: type 0 is an image
 * tile and type 1 is a text cell. Both types open the category screen on tap, except that type 1
 * cells with no goods do nothing. In selection mode, type 1 cells edit the selection instead. The
 * selection lives in the id and name lists passed to setSelect, which the adapter keeps and
 * changes in place. The caller therefore sees every change, and the listener receives those same
 * lists.
 */
package garneren.com.GongJiang.classfity.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.Gson.ClassfityBean;
import garneren.com.GongJiang.classfity.util.ClassifySelectListener;
import garneren.com.R;
import garneren.com.util.SpUtils;
import garneren.com.util.UIHelper;

public class CategoryAdapter extends BaseMultiItemQuickAdapter<ClassfityBean.ChildrenBean, BaseViewHolder> {
    private ClassifySelectListener onSelectClickListener;
    private String parent_name = "";
    private boolean isSelect = false;
    /**
     * 1 means single choice and 2 means multiple choice. For any other value, a tap changes no
     * list but still redraws the mark and calls the listener.
     */
    private int selectWay = 2;
    private List<String> selectIds = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    public CategoryAdapter() {
        // Starts with no data. Items arrive later through setNewData, and each item's type picks
        // one of the two layouts registered below.
        super(null);
        addItemType(0, R.layout.category_item_layout);
        addItemType(1, R.layout.category_item_new_layout);
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    /**
     * Keeps the given lists by reference, so the ids and names added or removed on tap are visible
     * to the caller. Call this before rows are bound, because convert reads these fields at bind
     * time.
     */
    public void setSelect(boolean select, int selectWay, List<String> selectIds, List<String> names) {
        isSelect = select;
        this.selectWay = selectWay;
        this.selectIds = selectIds;
        this.names = names;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassfityBean.ChildrenBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                // If the image fails to load, the failure callback replaces it with a placeholder
                // drawable.
                Glide.with(mContext).load(item.getList_img()).into(new DrawableImageViewTarget((ImageView) helper.getView(R.id.iv_img)) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        helper.setImageResource(R.id.iv_img, R.mipmap.zhanweituzfx);
                    }
                });
                helper.setText(R.id.tv_title, item.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores type 0 in shared preferences, then opens the category screen. It
                        // passes the parent id, the group name from setParent_name, this child's
                        // id and the value 1.
                        SpUtils.setInt("type", 0);
                        UIHelper.showCategoryActivity(mContext, String.valueOf(item.getParent_id()), parent_name, String.valueOf(item.getId()), 1);
                    }
                });
                break;
            case 1:
                helper.setText(R.id.tv_text, item.getName());

                String category_id = String.valueOf(item.getId());
                // Cells with goods get the normal gray text and cells without goods get a lighter
                // fixed color, in both modes.
                if (item.getGoods_num() > 0) {
                    helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.colorFontGray));
                } else {
                    helper.setTextColor(R.id.tv_text, Color.parseColor("#c3c2c2"));
                }
                if (!isSelect) {
                    if (item.getGoods_num() > 0) {
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SpUtils.setInt("type", 0);
                                UIHelper.showCategoryActivity(mContext, String.valueOf(item.getParent_id()), parent_name, String.valueOf(item.getId()), 1);
                            }
                        });
                    } else {
                        // Clearing the listener matters because rows are recycled. Without it, a
                        // cell with no goods could keep the click handler of an item bound there
                        // earlier.
                        helper.itemView.setOnClickListener(null);
                    }

                } else {
                    // The check mark shows whether this id is in the shared selection. A null list
                    // shows no mark.
                    if (selectIds != null && selectIds.contains(category_id)) {
                        helper.setVisible(R.id.iv_selecte, true);
                    } else {
                        helper.setVisible(R.id.iv_selecte, false);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (selectWay) {
                                // Example: with the selection ["5"], tapping id 7 clears both
                                // lists and leaves ["7"]. Tapping 5 again leaves the lists as they
                                // are.
                                case 1:
                                    // single choice: replace the current selection
                                    if (selectIds == null || !selectIds.contains(category_id)) {
                                        selectIds.clear();
                                        selectIds.add(category_id);
                                        names.clear();
                                        names.add(item.getName());
                                    }
                                    break;
                                case 2:
                                    // multiple choice: toggle this entry
                                    if (selectIds != null && selectIds.contains(category_id)) {
                                        // Example: with ["5"], tapping 7 gives ["5", "7"], and
                                        // tapping 5 then gives ["7"]. The name is removed by
                                        // value, so the first equal name in the list is the one
                                        // removed.
                                        selectIds.remove(category_id);
                                        names.remove(item.getName());
                                    } else {
                                        selectIds.add(category_id);
                                        names.add(item.getName());
                                    }
                                    break;
                            }
                            // The mark is read from the list after the edit, so it matches this
                            // cell's new state.
                            if (selectIds.contains(category_id)) {
                                helper.setVisible(R.id.iv_selecte, true);
                            } else {
                                helper.setVisible(R.id.iv_selecte, false);
                            }
                            // The listener receives the same list objects held here, not
                            // snapshots.
                            onSelectClickListener.onSelect(selectIds, names);

                        }
                    });
                }

                break;

        }
    }

    public void setOnSelectClickListener(ClassifySelectListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }
}
