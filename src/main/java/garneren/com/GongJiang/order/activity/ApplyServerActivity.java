/*
 * Collects an after-sales request for one order and posts it. The request is either a refund (type
 * 1) or a repair (type 2), with a reason, an optional refund amount and uploaded proof files.
 * initView reads the order id, refundable amount and order type from the launching bundle, and the
 * type row switches the mode and shows or hides the refund panel. Each batch of picked media is
 * added to a 3-column grid and passed to QiniuUploadUtils.uploadImage, and the keys it reports are
 * kept in pictureKey, videoKey and allKey, which onItemClose trims when a grid item is closed.
 * applyServer checks the input, builds parameters with getApplyMap in the format the order type
 * needs, and posts to the matching endpoint.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.order.OrderRequest;
import garneren.com.GongJiang.order.OrderWork;
import garneren.com.GongJiang.views.pictureselector.FullyGridLayoutManager;
import garneren.com.GongJiang.views.pictureselector.GridImageAdapter;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.QiniuUploadUtils;
import garneren.com.Utils.ToastUtil;

public class ApplyServerActivity extends BaseUtilsActivity implements GridImageAdapter.OnItemCloseListener {
    @BindView(R.id.rl_applay_type)
    RelativeLayout mrl_appay_type;
    @BindView(R.id.tv_type_name)
    TextView mtv_type_name;
    @BindView(R.id.et_reason)
    EditText mEtReason;

    @BindView(R.id.et_refund_money)
    EditText met_refund_money;

    @BindView(R.id.tv_break_money)
    TextView mtv_break_money;

    @BindView(R.id.recycler_view_apply)
    RecyclerView mReyclerView;

    @BindView(R.id.ll_refund_info)
    LinearLayout mll_refund_info;

    private GridImageAdapter gridImageAdapter;
    private String oid;//订单id
    /**
     * Expected to be "order_purchase" or "order_needs"; applyServer picks the endpoint from it and
     * getApplyMap picks the parameter format from it.
     */
    private String order_type;

    private int type = 2;//1申请退款，2售后维修
    /**
     * Refundable amount as text; initView replaces this default with the bundle value, which is
     * null when the key is absent, and applyServer reads null or empty as 0.
     */
    private String back_money="0";

    @Override
    protected void initView() {
        setHeaderTitle("售后申请");
        // The launcher must put a Bundle under the key "bundle" carrying "oid", "back_money" and
        // "order_type".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        oid = bundle.getString("oid");
        back_money = bundle.getString("back_money");
        order_type=bundle.getString("order_type");
        mtv_break_money.setText(back_money+"元");//可退金额

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mReyclerView.setLayoutManager(manager);
        // The adapter starts with no list; onActivityResult fills it through setList after each
        // pick.
        gridImageAdapter = new GridImageAdapter(this, null);
        gridImageAdapter.setWidth(106);

        mReyclerView.setAdapter(gridImageAdapter);
        // The activity receives close callbacks so it can drop the matching upload key and keep
        // the key lists in step with the grid.
        gridImageAdapter.setOnItemCloseListener(this);
    }

    @OnClick({R.id.rl_applay_type,R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                applyServer();
                break;
            case R.id.rl_applay_type:
                // selectAppayServer hands back the chosen type boxed as an Object; until the user
                // picks one, type keeps its default of 2 (repair) and the refund panel is not
                // shown by this code.
                OrderWork.selectAppayServer(this, new OrderRequest.OrderRequestCall() {
                    @Override
                    public void onSuccess(Object o) {
                        type=(int)o;
                        if (type==1){//申请退款
                            mtv_type_name.setText("申请退款");
                            mll_refund_info.setVisibility(View.VISIBLE);
                        }else {//售后维修
                            mtv_type_name.setText("售后维修");
                            mll_refund_info.setVisibility(View.GONE);
                        }
                    }
                });
                break;

        }
    }

    /**
     * 售后申请
     */

    //待上传的凭证
    private List<String> pictureKey = new ArrayList<>();//图片凭证key
    /**
     * The three key lists stay in step: allKey holds every key in grid order (selection order per
     * upload batch) so a grid position can be mapped back to its key on removal.
     */
    private List<String> videoKey = new ArrayList<>();//视频凭证key
    private List<String> allKey = new ArrayList<>();//全部凭证key

    private List<LocalMedia> imgSelectList = new ArrayList<LocalMedia>();

    /**
     * Checks run in a fixed order and each failure shows a toast and returns: reason, then
     * (refunds only) amount, then proof. money is the refundable amount unless the user typed a
     * smaller one.
     */
    public void applyServer() {
        double money =0.0;
        String reason = mEtReason.getText().toString().trim();
        String moneyStr = met_refund_money.getText().toString().trim();
        // The refund defaults to the whole refundable amount; the typed amount, if any, overrides
        // it below.
        if (TextUtils.isEmpty(back_money)){
            money=0.0;
        }else {
            money=Double.parseDouble(back_money);
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showShortToast("请输入售后原因");
            return;
        }
        // 申请退款才做处理
        if (type == 1) {
            // Example: back_money "100" with input "30" sends 30; an empty input sends 100; "150"
            // is rejected as larger than the refundable amount; "abc" is rejected as not a number.
            if (!TextUtils.isEmpty(moneyStr)) {
                double refundMoney;
                try {
                    refundMoney = Double.parseDouble(moneyStr);
                } catch (NumberFormatException e) {
                    ToastUtil.showShortToast("请输入正确的退款金额");
                    return;
                }
                if (refundMoney > money) {
                    ToastUtil.showShortToast("退款金额不能大于可退金额");
                    return;
                }
                money = refundMoney;
            }

            // Catches a refundable amount of 0 when nothing is typed, and a typed 0 or negative
            // value.
            if (money <= 0) {
                ToastUtil.showShortToast("退款金额须大于0");
                return;
            }
        }
        // At least one uploaded picture or video key is required. Items still in the grid but not
        // yet reported by the upload callback do not count.
        if (pictureKey.size()<=0&&videoKey.size()<=0){
            ToastUtil.showShortToast("请上传凭证");
            return;
        }
        // For repairs money is passed along, but getApplyMap only sends it when type is 1.
        Map<String, String> param = getApplyMap(money, reason);
        String url="";
        if (order_type.equals("order_purchase")){
            url=Contacts.purhaseServed;
        }else if (order_type.equals("order_needs")){
            url=Contacts.needsServed;
        }
        Log.d("url",url);
        // The post's success callback shows a toast, closes the screen and announces the change to
        // other screens.
        OkgoRequest.OkgoPostWay(this, url, param, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String error_code) {
                ToastUtil.showShortToast("售后申请成功");
                finish();
                // Sent as a sticky event with code 31, so a subscriber that registers after this
                // screen has closed still receives it.
                EventBusUtil.sendStickyEvent(new EventBusUtil.MessageEvent<>(31));
            }

            @Override
            public void onFaild(String baseBeanJson) {
                super.onFaild(baseBeanJson);
                ToastUtil.showShortToast(baseBeanJson);
            }
        }, 3);
    }

    @Override
    public void onItemClose(int position) {
        // allKey only grows when the upload callback reports keys, so a grid position can lie past
        // its end; returning here leaves all three lists unchanged.
        if (position >= allKey.size()) {//各个集合删除的只有pictureKey和videoKey两个同时删除 这样判断没问题
            return;
        }
        String fileKey = allKey.get(position);
        // List.remove(Object) drops the first equal entry; a key comes back either as a picture or
        // as a video key, so only one of these two calls removes something.
        pictureKey.remove(fileKey);
        videoKey.remove(fileKey);
        // This removes by index, not by value, so the entry at the closed grid position is the one
        // dropped.
        allKey.remove(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // imgSelectList keeps every batch picked so far, so the grid shows the whole
                // accumulated selection, not just this batch.
                imgSelectList.addAll(selectList);
                QiniuUploadUtils.uploadImage(this, selectList, new QiniuUploadUtils.UploadCall() {
                    @Override
                    public void onGetKeyList(List<String> pictureKeys, List<String> videoKeys) {
                        super.onGetKeyList(pictureKeys, videoKeys);
                        pictureKey.addAll(pictureKeys);
                        videoKey.addAll(videoKeys);
                        // Keys are appended in selection order, matching the grid.
                        allKey.addAll(QiniuUploadUtils.keysInSelectionOrder(selectList, pictureKeys, videoKeys));
                    }
                });
                // The grid is refreshed right after uploadImage is called, independent of when
                // onGetKeyList reports the keys.
                gridImageAdapter.setList(imgSelectList);
                break;
        }
    }

    /**
     * 获取请求Map
     *
     * @param money                 售后金额
     * @param reason               售后原因
     * @return
     */
    public Map<String, String> getApplyMap(double money, String reason) {
        // The parameter names and the file encoding differ by order type; any other order_type
        // value returns an empty map.
        Map<String, String> param = new HashMap<>();
        switch (order_type){
            case "order_purchase"://匠户订单
                // List.toString gives "[k1, k2]", and stripping the brackets and spaces leaves
                // "k1,k2"; an empty list becomes "".
                String imagekey = pictureKey.toString().replace("[", "").replace("]", "").replace(" ", "");//逗号拼接
                String videokey = videoKey.toString().replace("[", "").replace("]", "").replace(" ", "");//逗号拼接
                param.put("order_id",oid);
                // Purchase orders name the mode "type", while needs orders below name it
                // "apply_type".
                param.put("type",String.valueOf(type));
                if (type==1){
                    param.put("money",String.valueOf(money));
                }
                param.put("reason",reason);
                param.put("image",imagekey);
                param.put("video",videokey);
                break;
            case "order_needs"://客户订单
                // Every key is tagged with its kind, pictures first: pictures a, b and video v
                // become "1=a,1=b,2=v".
                String file="";
                for (int i=0;i<pictureKey.size();i++){//图片
                    if (TextUtils.isEmpty(file)){
                        file="1="+pictureKey.get(i);
                    }else {
                        file=file+",1="+pictureKey.get(i);
                    }
                }
                for (int i=0;i<videoKey.size();i++){//视频
                    if (TextUtils.isEmpty(file)){
                        file="2="+videoKey.get(i);
                    }else {
                        file=file+",2="+videoKey.get(i);
                    }
                }
                param.put("order_id",oid);
                param.put("apply_type",String.valueOf(type));
                if (type==1){
                    param.put("money",String.valueOf(money));
                }
                param.put("reason",reason);
                param.put("file",file);
                break;
        }
        return param;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_server;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }


    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

}
