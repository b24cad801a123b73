/*
 * Binds attachments into media_item_layout cells and opens PlusImageActivity when a cell is
 * tapped. Type "1" items show their value as a picture with the video overlay hidden. Type "2"
 * items show the overlay and load either the value itself or the separate image, depending on the
 * video mode. Sizes in dp, set before binding, override the cell and play-icon sizes; 0 keeps the
 * layout's own size. Each tap passes the values and types of all items, plus the tapped position.
 */
package garneren.com.GongJiang.goods.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import garneren.com.GongJiang.UploadPictures.PlusImageActivity;
import garneren.com.GongJiang.goods.bean.AnnexBean;
import garneren.com.R;
import garneren.com.Utils.DensityUtils;
import garneren.com.util.GlideUtils;

public class MediaAdapter extends BaseQuickAdapter<AnnexBean, BaseViewHolder> {

    private int imageHight = 0;
    private int imageWidth = 0;

    private int hight_play = 0;
    private int width_play = 0;


    /**
     * 2 loads a type "2" item's own value into the picture view; any other value loads its
     * getImage() instead.
     */
    private int vedioType = 1;

    public MediaAdapter() {
        super(R.layout.media_item_layout, null);
    }

    public void setImageWidth(int imageWidth, int imageHight) {
        this.imageHight = imageHight;
        this.imageWidth = imageWidth;
    }

    public void setPlayWidth(int width_play, int hight_play) {
        this.hight_play = hight_play;
        this.width_play = width_play;
    }

    public void setVedioType(int vedioType) {
        this.vedioType = vedioType;
    }
    @Override
    protected void convert(final BaseViewHolder helper, AnnexBean item) {
        // Types other than "1" and "2" change neither the picture nor the overlay, so a recycled
        // cell keeps what it showed before.
        if (item.getType().equals("1")) {
            GlideUtils.defaultLoad(item.getValue(), (ImageView) helper.getView(R.id.iv_picture));
            helper.getView(R.id.ll_video).setVisibility(View.GONE);
        } else if (item.getType().equals("2")) {
            if (vedioType == 2) {
                GlideUtils.defaultLoad(item.getValue(), (ImageView) helper.getView(R.id.iv_picture));
            } else {
                GlideUtils.defaultLoad(item.getImage(), (ImageView) helper.getView(R.id.iv_picture));
            }
            helper.getView(R.id.ll_video).setVisibility(View.VISIBLE);
        }

        RelativeLayout rlVideo = (RelativeLayout) helper.getView(R.id.rl_video);
        ViewGroup.LayoutParams params = rlVideo.getLayoutParams();
        // Sizes are given in dp and converted to pixels. For example, setImageWidth(85, 85) makes
        // the cell 85dp square, while leaving them at 0 keeps the layout's size.
        if (imageHight > 0) {
            params.height = DensityUtils.dp2px(imageHight);
        }

        if (imageWidth > 0) {
            params.width = DensityUtils.dp2px(imageWidth);
        }
        rlVideo.setLayoutParams(params);

        ImageView ivPlay = (ImageView) helper.getView(R.id.iv_play);
        ViewGroup.LayoutParams params_play = ivPlay.getLayoutParams();
        if (hight_play > 0) {
            params_play.height = DensityUtils.dp2px(hight_play);
        }
        if (width_play > 0) {
            params_play.width = DensityUtils.dp2px(width_play);
        }
        ivPlay.setLayoutParams(params_play);

        // These lists are rebuilt on every bind from the adapter's whole data set, so the viewer
        // gets all items in data order, not just this one.
        final ArrayList<String> mPicList = new ArrayList<>();
        final ArrayList<String> mTypeList = new ArrayList<>();
        for (AnnexBean picture : getData()) {

            mPicList.add(picture.getValue());
            mTypeList.add(picture.getType());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent to = new Intent(mContext, PlusImageActivity.class);
                to.putStringArrayListExtra("img_list", mPicList);
                to.putStringArrayListExtra("mTypeList", mTypeList);
                // The position is read when the cell is clicked, not when it is bound.
                to.putExtra("position", helper.getAdapterPosition());
                to.putExtra("delete_gone", "delete_gone");
                mContext.startActivity(to);
            }
        });
    }
}
