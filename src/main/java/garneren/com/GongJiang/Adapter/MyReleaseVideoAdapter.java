/*
 * Binds released-video records to a BaseQuickAdapter layout, showing a shortened click count and
 * the first cover image. The count is shown raw up to 10000, in units of 10000 with one decimal up
 * to 100000000, and in units of 100000000 above that. add appends more records to the list given
 * to the constructor.
 */
package garneren.com.GongJiang.Adapter;

import android.content.res.Resources;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

import garneren.com.GongJiang.Gson.MyReleaseVideo;
import garneren.com.R;

public class MyReleaseVideoAdapter extends BaseQuickAdapter<MyReleaseVideo.DataBean,BaseViewHolder> {
    private List<MyReleaseVideo.DataBean> data;
    private Resources resources;

    public MyReleaseVideoAdapter(int layoutResId, List<MyReleaseVideo.DataBean> data, Resources resources) {
        super(layoutResId,data);
        this.data = data;
        this.resources = resources;
    }
    @Override
    protected void convert(BaseViewHolder helper, MyReleaseVideo.DataBean item) {
        Double temp = (double)item.getClick_num();
        // Comparisons are strict, so exactly 10000 shows "10000次". For example, 123456 becomes
        // 12.3456 and is formatted as "12.3万次", and 250000000 gives "2.5亿次".
        if(temp>10000){
            if(temp>100000000){
                Double temp1 = temp/100000000;
                 DecimalFormat df = new DecimalFormat("######0.0");
                helper.setText(R.id.tv_click_num,df.format(temp1)+"亿次");
            }else{
                Double temp1 = temp/10000;
                DecimalFormat df = new DecimalFormat("######0.0");
                helper.setText(R.id.tv_click_num,df.format(temp1)+"万次");
            }

        }else {
            helper.setText(R.id.tv_click_num,item.getClick_num()+"次");
        }
        ImageView imageView = helper.getView(R.id.img_video_photo);
        // The cover URL is the file domain followed by the first cover path; when there are no
        // covers, the image view is not reloaded.
        if(item.getFiles().getCover().size()>0){
            Picasso.get().load(item.getFiles().getDomain()+item.getFiles().getCover().get(0)).into(imageView);
        }
    }
    /**
     * Appends at the old end of the list and notifies the inserted range starting at that index.
     */
    public void add(List<MyReleaseVideo.DataBean> list){
        int position = data.size();
        data.addAll(position,list);
        notifyItemRangeInserted(position, list.size());
    }
}
