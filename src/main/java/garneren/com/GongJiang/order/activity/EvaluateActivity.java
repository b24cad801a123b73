/*
 * Lets the user write or edit a review of an order, with two star scores, text, a hide flag and
 * uploaded pictures or videos, and lets the user delete an existing review. from_id picks the
 * mode: in edit mode initData fetches the saved review and showEvaluateInfo fills the form and
 * rebuilds the key lists from its attachments. New picks go through QiniuUploadUtils, and
 * pictureKey, videoKey and allKey track their keys in grid order so onItemClose can drop the right
 * one. confirm checks the input, encodes the keys in the format the order type needs, and sends
 * them to the URL EvaluateHelper picks for the order type and mode.
 */
package garneren.com.GongJiang.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.myactivitys.AllToolsActivity;
import garneren.com.GongJiang.order.EvaluateHelper;
import garneren.com.GongJiang.order.OrderRequest;
import garneren.com.GongJiang.order.bean.EvaluateInfoBean;
import garneren.com.GongJiang.views.pictureselector.FullyGridLayoutManager;
import garneren.com.GongJiang.views.pictureselector.GridImageAdapter;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.QiniuUploadUtils;
import garneren.com.Utils.ToastUtil;
import garneren.com.View.StarBarView;

public class EvaluateActivity extends BaseUtilsActivity implements GridImageAdapter.OnItemCloseListener {
    @BindView(R.id.star_server)
    StarBarView mstar_server;

    @BindView(R.id.star_door)
    StarBarView mstar_door;

    @BindView(R.id.et_content)
    EditText met_cotent;

    @BindView(R.id.recycler_view_evaluate)
    RecyclerView mrv_evaluate;

    @BindView(R.id.iv_hint)
    ImageView miv_hint;

    @BindView(R.id.btn_confirm)
    Button mbtn_confrim;

    private GridImageAdapter gridImageAdapter;  //图片选择适配器
    private int from_id = 0;//0是新建评价。1是编辑评价
    private String oid;//订单id
    private String order_type;//用于区分是匠户订单还是客户的订单
    /**
     * Set only by showEvaluateInfo, so it is filled only after the saved review has loaded in edit
     * mode; it is sent as comment_id when editing and passed to the delete call.
     */
    private String evaluate_id;//评价id

    /**
     * 0 means shown and 1 means hidden; confirm sends it as "hidden" and the tap on ll_hint flips
     * it.
     */
    private int hint = 0;//隐藏
    @Override
    protected void initView() {
        setHeaderTitle("评价");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing "from_id" means a new review.
        from_id = bundle.getInt("from_id", 0);
        Log.d("from_id", from_id + "");
        oid = bundle.getString("oid");
        order_type = bundle.getString("order_type");
        //编辑评价时显示删除按钮
        if (from_id == 0) {
            mbtn_confrim.setText("发表评价");
        } else {
            mbtn_confrim.setText("确认修改");
            setReghtButton("删除","#656565");
        }
        // The delete handler is registered in both modes, but the right button's text is only set
        // when editing.
        setButtonRightClickListener(new OnButtonClickListener() {
            @Override
            public void OnButtonClick(TextView tv) {
                delEvaluate();
            }
        });

        // Five columns per row; unlike the after-sales screen, no item width is set here.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        mrv_evaluate.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(this, null);
        mrv_evaluate.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemCloseListener(this);

    }

    @OnClick({R.id.ll_hint, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_hint:
                //hint 是否隐藏 1：是，0：不
                hint = hint == 0 ? 1 : 0;
                // Refreshes the check icon to match the flipped value.
                setHint();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    //是否隐藏评价
    public void setHint() {
        // The icon is the only visual sign of the flag; it is not read back anywhere, and hint
        // stays the source of truth.
        if (hint == 0) {
            miv_hint.setImageResource(R.mipmap.newrechargeselect);
        } else {
            miv_hint.setImageResource(R.mipmap.newreunchargeselect);
        }
    }

    @Override
    protected void initData() {
        if (from_id == 1) {//编辑评价
            //查看详情
            Map<String, String> param = new HashMap<>();
            //两种订单的请求参数名不同
            if (order_type.equals("order_needs"))
                param.put("order_id", oid);
            else if (order_type.equals("order_purchase")) {
                param.put("oid", oid);
            }
            // EvaluateHelper.infoUrl picks the detail endpoint for the order type, and the
            // response is parsed with Gson before its data part is shown.
            OkgoRequest.OkgoPostWay(EvaluateActivity.this, EvaluateHelper.infoUrl(order_type), param, new OkgoCallback() {
                @Override
                public void onSuccess(String s, String error_code) {
                    EvaluateInfoBean infoBean = new Gson().fromJson(s, EvaluateInfoBean.class);
                    showEvaluateInfo(infoBean.getData());
                }
            }, 3);
        }
    }

    public void showEvaluateInfo(EvaluateInfoBean.DataBean infoBean) {
        // With no data the form keeps its empty defaults and evaluate_id stays null.
        if (infoBean==null)return;
        evaluate_id = String.valueOf(infoBean.getId());
        //赋值评价内容
        met_cotent.setText(infoBean.getContent());
        // The saved hidden flag replaces the local toggle state before the icon is redrawn.
        hint=infoBean.getHidden();
        setHint();
        //赋值服务星星
        mstar_door.setStarRating(infoBean.getDoor_score());
        mstar_server.setStarRating(infoBean.getScore());
        //解析凭证
        List<EvaluateInfoBean.DataBean.AnnexBean> annex = infoBean.getAnnex();
        // With no attachments the grid is not refreshed and stays empty.
        if (annex != null && annex.size() > 0){
            // This if has no braces and wraps the for loop, so the following else-if pairs with
            // it.
            if (order_type.equals("order_purchase"))//匠户订单
                for (EvaluateInfoBean.DataBean.AnnexBean bean:annex){
                    LocalMedia media=new LocalMedia();
                    // For purchase orders, value is used directly as the display path and getKey
                    // supplies the key; any type other than "1" is treated as a video.
                    if (bean.getType().equals("1")){//图片
                        media.setPath(bean.getValue());
                        media.setMimeType(PictureMimeType.ofImage());
                        media.setPictureType("image/jpeg");
                        pictureKey.add(bean.getKey());
                    }else {//视频
                        media.setPath(bean.getValue());
                        media.setMimeType(PictureMimeType.ofVideo());
                        media.setPictureType("video");
                        videoKey.add(bean.getKey());
                    }
                    imgSelectList.add(media);
                    // Each attachment is added to allKey in the same order as to imgSelectList, so
                    // a grid position maps to the right key in onItemClose.
                    allKey.add(bean.getKey());
                }
            else if (order_type.equals("order_needs")){//需求订单
                for (EvaluateInfoBean.DataBean.AnnexBean bean:annex){
                    LocalMedia media=new LocalMedia();
                    if (bean.getType().equals("1")){//图片
                        // For needs orders, value is both the key and, after Contacts.PhotoURl is
                        // put in front, the display path.
                        media.setPath(Contacts.PhotoURl+bean.getValue());
                        media.setMimeType(PictureMimeType.ofImage());
                        media.setPictureType("image/jpeg");
                        pictureKey.add(bean.getValue());
                    }else if (bean.getType().equals("2")){//视频
                        media.setPath(Contacts.PhotoURl+bean.getValue());
                        media.setMimeType(PictureMimeType.ofVideo());
                        media.setPictureType("video");
                        videoKey.add(bean.getValue());
                    }
                    imgSelectList.add(media);
                    allKey.add(bean.getValue());
                }
            }
            //显示评论图片
            gridImageAdapter.setList(imgSelectList);
        }

    }

    //待上传的凭证
    private List<String> pictureKey = new ArrayList<>();//图片key值
    private List<String> videoKey = new ArrayList<>();//视频key值
    private List<String> allKey = new ArrayList<>();//所有key值 删除时使用
    private List<LocalMedia> imgSelectList = new ArrayList<LocalMedia>();//选择的图片

    /**
     * 发表评价
     */
    private void confirm() {
        String content = met_cotent.getText().toString().trim();
        // The int cast truncates the ratings: 3.5 stars is sent as 3, and 0.5 becomes 0 and is
        // rejected below.
        int door_score = (int) mstar_door.getStarRating();
        int server_score = (int) mstar_server.getStarRating();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("请输入评价内容");
            return;
        }
        if (door_score<=0){
            ToastUtil.showShortToast("请对上门速度评分");
            return;
        }
        if (server_score<=0){
            ToastUtil.showShortToast("请对服务质量评分");
            return;
        }

        // These four fields go to both order types; the order-specific fields are added below.
        Map<String, String> param = new HashMap<>();
        param.put("order_id", oid);
        param.put("score", String.valueOf(server_score));
        param.put("door_score", String.valueOf(door_score));
        param.put("content", content);

        if (order_type.equals("order_purchase")) {//匠户订单

            String imagekey = pictureKey.toString().replace("[", "").replace("]", "").replace(" ", "");//逗号拼接
            String videokey = videoKey.toString().replace("[", "").replace("]", "").replace(" ", "");//逗号拼接
            // comment_id "0" asks for a new review; an edit sends the loaded evaluate_id.
            param.put("comment_id", from_id == 0 ? "0" : evaluate_id);
            param.put("image", imagekey);
            param.put("video", videokey);
            param.put("hidden", String.valueOf(hint));
        } else if (order_type.equals("order_needs")) {//客户订单
            // Pictures come first, then videos, each tagged with its kind: a, b and v become
            // "1=a,1=b,2=v". Unlike the after-sales request, this key is named "files".
            String files="";
            for (int i=0;i<pictureKey.size();i++){//图片
                if (TextUtils.isEmpty(files)){
                    files="1="+pictureKey.get(i);
                }else {
                    files=files+",1="+pictureKey.get(i);
                }
            }
            for (int i=0;i<videoKey.size();i++){//视频
                if (TextUtils.isEmpty(files)){
                    files="2="+videoKey.get(i);
                }else {
                    files=files+",2="+videoKey.get(i);
                }
            }
            param.put("files", files);
            param.put("hidden", String.valueOf(hint));
        }

        // EvaluateHelper.getRequestUrl picks the create or update endpoint from the order type and
        // from_id.
        OrderRequest.commonRequest(this, EvaluateHelper.getRequestUrl(order_type, from_id), param, new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                finish();
                // After a successful post, AllToolsActivity is opened and a sticky event with code
                // 31 is sent, so a subscriber registered later still receives it.
                startActivity(new Intent(EvaluateActivity.this, AllToolsActivity.class));
                EventBusUtil.sendStickyEvent(new EventBusUtil.MessageEvent<>(31));
            }
        });
    }


    /**
     * 删除评价
     */
    private void delEvaluate() {
        // evaluate_id and order_type decide which review is deleted; the screen closes only after
        // the delete call reports success.
        EvaluateHelper.delEvaluate(this, order_type, oid, evaluate_id, new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess() {
                finish();
                EventBusUtil.sendStickyEvent(new EventBusUtil.MessageEvent<>(31));
            }
        });
    }

    @Override
    public void onItemClose(int position) {//数组下标越界 的解决办法
        // Saved attachments and finished uploads are the only sources of allKey entries, so a grid
        // item without a reported key can have a position at or past its size.
        if (position>=allKey.size()){//各个集合删除的只有pictureKey和videoKey两个同时删除 这样判断没问题
            return;
        }
        String fileKey = allKey.get(position);
        pictureKey.remove(fileKey);
        videoKey.remove(fileKey);
        allKey.remove(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Batches accumulate on top of any attachments loaded in edit mode, so the grid
                // shows both.
                imgSelectList.addAll(selectList);
                // 上传文件
                QiniuUploadUtils.uploadImage(this, selectList, new QiniuUploadUtils.UploadCall() {
                    @Override
                    public void onGetKeyList(List<String> pictureKeys, List<String> videoKeys) {
                        super.onGetKeyList(pictureKeys, videoKeys);
                        pictureKey.addAll(pictureKeys);
                        videoKey.addAll(videoKeys);
                        // Keys for this batch are appended in the order the items were selected,
                        // matching their grid positions after the existing entries.
                        allKey.addAll(QiniuUploadUtils.keysInSelectionOrder(selectList, pictureKeys, videoKeys));
                    }
                });

                gridImageAdapter.setList(imgSelectList);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected boolean isShowRightButton() {
        return false;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }
}
