/*
 * Provides goods-page UI helpers for an Android app: a coupon bottom sheet, a purchase dialog with
 * category tags and a quantity stepper, collect and category POST requests, a contact-seller menu,
 * media grids, and blocking notice dialogs that close the current Activity. A lazily created
 * shared instance keeps the quantity and its bounds in fields, so the stepper buttons, the tag
 * selection and the buy button all read and change the same num, min and max. Results go back
 * through one GoodsHelperCall registered with setGoodsHelperCall, which must be set before the buy
 * button is pressed or a category list is fetched.
 */
package garneren.com.GongJiang.goods.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.CodeBean;
import garneren.com.GongJiang.Gson.GoodsChatBean;
import garneren.com.GongJiang.coupon.adapter.CouponAdapter;
import garneren.com.GongJiang.goods.adapter.MediaAdapter;
import garneren.com.GongJiang.goods.bean.AnnexBean;
import garneren.com.GongJiang.goods.bean.GoodsCategoryBean;
import garneren.com.GongJiang.goods.bean.GoodsDetailsBean;
import garneren.com.R;
import garneren.com.Utils.AlertDialogHelper;
import garneren.com.Utils.DensityUtils;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.PhoneUtil;
import garneren.com.Utils.ToastUtil;
import garneren.com.YunXin.SessionHelper;
import garneren.com.util.GlideUtils;
import garneren.com.util.RecycleViewDivider;

public class GoodsHelper {

    /**
     * Quantity shown in the purchase dialog; it lives on the shared instance, so a new buyDialog
     * starts from the previous value unless the goods have a positive min_num.
     */
    private int num = 0;
    /**
     * Lower bound for num; subtract is refused at or below it.
     */
    private int min = 0;
    /**
     * Upper bound for num, where 0 means unlimited in both changeAs overloads.
     */
    private int max = 0;
    private static GoodsHelper mInstance;
    /**
     * buyDialog calls this from the buy click and after fetching categories, so it must be
     * registered beforehand.
     */
    private GoodsHelperCall goodsHelperCall;

    /**
     * The instance is created on the first call, and every later caller shares it and its quantity
     * state until onDestory clears it.
     */
    public static GoodsHelper getInstance() {
        if (mInstance == null) mInstance = new GoodsHelper();
        return mInstance;
    }


    /**
     * A null or empty list shows a toast instead of the dialog; otherwise the dialog cannot be
     * cancelled by back or an outside tap, so only the close icon dismisses it.
     */
    public void receiveCoupon(Context context, List<GoodsDetailsBean.CouponsBean> list) {
        if (list != null && list.size() > 0) {
            // The height passed is the screen height less 160dp, converted back to dp for the
            // helper.
            MaterialDialog dialog = DialogHelper.getBottmDialog(context, R.layout.dialog_receive_coupon, (int) DensityUtils.px2dp(context.getResources().getDisplayMetrics().heightPixels - DensityUtils.dp2px(160)));
            // Clearing the window background lets the layout's own background and corners show.
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            View view = dialog.getCustomView();
            RecyclerView mRecycleView = view.findViewById(R.id.recyclerview_coupon);
            mRecycleView.setLayoutManager(new LinearLayoutManager(context));
            CouponAdapter adapter = new CouponAdapter();
            mRecycleView.setAdapter(adapter);
            adapter.setNewData(list);

            ImageView iv_close = view.findViewById(R.id.iv_close);

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }else {
            ToastUtil.showShortToast("暂无可领优惠券");
        }
    }


    /**
     * 购买对话框
     */
    public GoodsHelper buyDialog(Context context, GoodsDetailsBean.DataBean data, List<GoodsCategoryBean.DataBean> typeList) {
        // Null goods data shows nothing, but it still returns this so that chained calls keep
        // working.
        if (data == null) return this;

        AlertDialogHelper dialog = new AlertDialogHelper(context, R.style.alert_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = dialog.setCustomView(R.layout.dialog_goods_buy);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView iv_avatar = view.findViewById(R.id.iv_goods_avatar);
        TextView tv_money = view.findViewById(R.id.tv_money);

        tv_title.setText(data.getName());
        tv_money.setText(data.getCurrent_price() + data.getUnit());
        // Only the first thumbnail is used; with none, the avatar keeps its layout default.
        if (data.getThumb() != null && data.getThumb().size() > 0) {
            GlideUtils.roundTrans(data.getThumb().get(0), iv_avatar, 2);
        }


        ImageView iv_close = view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        //商品总数量 和 中间增加或者减少按钮点击的数量 用于计算操作
        min = data.getMin_num();
        // max is reset to unlimited here because the goods-level data supplies only a minimum; a
        // category selection later sets the real bounds.
        max = 0;

        TextView tv_num = view.findViewById(R.id.tv_num);
        ImageView iv_add = view.findViewById(R.id.iv_add);
        ImageView iv_subtract = view.findViewById(R.id.iv_subtract);
        // A positive min replaces num; otherwise the previous shared value carries over, e.g. an
        // earlier dialog left num at 3 and min is 0, so the dialog opens at 3.
        num = min > 0 ? min : num;

        tv_num.setText(num + "");

        // This sets the stepper icons once before any listener exists; later refreshes come from
        // the text watcher.
        changeAs(num, min, max, iv_subtract, iv_add);

        tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This reads the shared fields, not the text, so each path that changes num or the
                // bounds must finish by setting tv_num for the icons to follow.
                changeAs(num, min, max, iv_subtract, iv_add);//根据数量 改变图片样式
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with num 5 and max 5 the check fails and the toast shows; with max
                // 0 adding is never refused.
                if (changeAs("add", num, min, max)) {
                    num++;
                    tv_num.setText(num + "");
                }else {
                    ToastUtil.showShortToast("该商品不能增加了哟～");
                }
            }
        });

        iv_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with min 2 and num 2 the subtract is refused; at num 0 it is
                // refused even if min is negative.
                if (changeAs("subtract", num, min, max)) {
                    num--;
                    tv_num.setText(num + "");
                }else {
                    ToastUtil.showShortToast("该商品不能减少了哟～");
                }
            }
        });

        TagFlowLayout mFlowLayout = view.findViewById(R.id.id_flowlayout);

        // A list supplied by the caller builds the tags at once; otherwise they are fetched by
        // goods id, and the fetched list is reported through onGoodsBuyTypeList before the tags
        // are built.
        if (typeList != null && typeList.size() > 0) {
            setFilterLayout(context, mFlowLayout, typeList, tv_title, tv_money, iv_avatar, tv_num, iv_add, iv_subtract);
        } else {
            String gid = data.getId() + "";
            GoodsHelperCall call = new GoodsHelperCall() {
                @Override
                public void onSuccess(Object data) {
                    // requestCategory delivers the Gson-parsed data as Object, so it is cast back
                    // to the category list here.
                    List<GoodsCategoryBean.DataBean> list = (List<GoodsCategoryBean.DataBean>) data;
                    goodsHelperCall.onGoodsBuyTypeList(list);
                    setFilterLayout(context, mFlowLayout, list, tv_title, tv_money, iv_avatar, tv_num, iv_add, iv_subtract);
                }
            };
            requestCategory(context, gid, call);
        }

        // 购买监听
        Button btn_buy = view.findViewById(R.id.btn_buy);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last index yielded by the selected set wins; with nothing selected, index
                // stays 0 and the first category is bought.
                int index = 0;
                for (Integer item : mFlowLayout.getSelectedList()) {
                    index = item;
                }
                GoodsCategoryBean.DataBean bean = (GoodsCategoryBean.DataBean) mFlowLayout.getAdapter().getItem(index);
                // The category id is passed on as a string together with the current shared
                // quantity.
                goodsHelperCall.onBuy(bean.getName(), num, bean.getId() + "");

                dialog.dismiss();
            }
        });
        return this;
    }


    /**
     * Each selected tag switches the title, price, image and quantity bounds to that category, and
     * it clamps num into the new range.
     */
    public void setFilterLayout(Context context, TagFlowLayout mFlowLayout, List<GoodsCategoryBean.DataBean> typeList, TextView tv_title, TextView tv_money, ImageView iv_avatar, TextView tv_num, ImageView iv_add, ImageView iv_subtract) {
        TagAdapter mTagAdapter = new TagAdapter<GoodsCategoryBean.DataBean>(typeList) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsCategoryBean.DataBean data) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.goods_service_tag_item, mFlowLayout, false);
                tv.setText(typeList.get(position).getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                final TextView tv = (TextView) view;
                // Selected and unselected tags are styled here by hand with text colour and
                // background, so the two methods must stay in step.
                tv.setTextColor(Color.parseColor("#FE5B4C"));
                tv.setBackgroundResource(R.drawable.goods_service_item_seleted);

                GoodsCategoryBean.DataBean bean = typeList.get(position);
                tv_title.setText(bean.getName());
                tv_money.setText(bean.getCurrent_price() + bean.getUnit());
                GlideUtils.roundTrans(bean.getThumb(), iv_avatar, 2);
                // The category bounds replace the goods-level ones for the add and subtract checks
                // and the icons.
                min = bean.getMin_num();
                max = bean.getMax_num();
                // A value below min rises to min, and a value above a non-zero max falls back to
                // min rather than to max, e.g. with min 1, max 3 and num 5, num becomes 1.
                if (num < min) {
                    num = min;
                } else if (max != 0 && num > max) {
                    num = min;
                }
                // Setting the text fires the watcher added in buyDialog, which refreshes the icons
                // against the new bounds.
                tv_num.setText(num + "");
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = (TextView) view;
                tv.setTextColor(context.getResources().getColor(R.color.black));
                tv.setBackgroundResource(R.drawable.goods_service_item_normal);
            }
        };

        // Indexes whose is_def is 1 are marked selected before the adapter is attached; with no
        // such item nothing is preselected.
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getIs_def() == 1) set.add(i);
        }
        mTagAdapter.setSelectedList(set);
        mFlowLayout.setAdapter(mTagAdapter);

    }


    /**
     * All hooks have empty default bodies, so callers override only the ones they need; onSuccess
     * carries an untyped payload from requestCategory.
     */
    public static class GoodsHelperCall {

        public void onSuccess(Object data) {
        }

        public void onBuy(String name, int num, String categoryid) {
        }

        public void onGoodsBuyTypeList(List<GoodsCategoryBean.DataBean> typeList){

        }

        public void onCollect(boolean is_follow,String status){

        }

    }


    /**
     * 获取商品分类
     */
    public void requestCategory(Context context, String gid, GoodsHelperCall call) {
        // Only the success callback is handled, so on failure call.onSuccess is never invoked and
        // the tags stay empty.
        Map<String, String> params = new HashMap<>();
        params.put("gid", gid);

        OkgoRequest.OkgoPostWay(context, Contacts.goodsCategory, params, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                // The JSON is parsed into GoodsCategoryBean and only its data list is passed to
                // onSuccess.
                GoodsCategoryBean bean = new Gson().fromJson(result, GoodsCategoryBean.class);
                call.onSuccess(bean.getData());
            }
        }, 3);

    }


    public void setGoodsHelperCall(GoodsHelperCall goodsHelperCall) {
        this.goodsHelperCall = goodsHelperCall;
    }


    //红色 灰色
    public void changeAs(int num, int min, int max, ImageView v, ImageView iv_add) {
        // This uses the red and grey icon set; changeAsNew runs the same rules with the
        // alternative set.
        changeAs(num, min, max, v, iv_add, R.mipmap.add_red, R.mipmap.add_grey, R.mipmap.subtract_red, R.mipmap.subtract_grey);
    }

    public void changeAsNew(int num, int min, int max, ImageView v, ImageView iv_add) {
        changeAs(num, min, max, v, iv_add, R.mipmap.newincrease, R.mipmap.newincreasegray, R.mipmap.newdecrease, R.mipmap.newdecreasegray);
    }

    /**
     * 改变计数器
     */
    public void changeAs(int num, int min, int max, ImageView mSubtract, ImageView mAdd, int add, int noAdd,
                         int subtract, int noSubtract) {

        // This widens only the local copy, so the max field keeps 0 as its unlimited marker.
        if (max == 0) {
            max = Integer.MAX_VALUE;
        }
        //根据次数更换图片
        if (num <= 0 || num <= min) { //要求大于0 大于最小值
            mSubtract.setImageResource(noSubtract);
        } else {
            mSubtract.setImageResource(subtract);
        }

        // For example, max 4 and num 4 gives the grey add icon; with max 0 the add icon is always
        // red.
        if (num >= max) {
            mAdd.setImageResource(noAdd);
        } else {
            mAdd.setImageResource(add);
        }
    }


    /**
     * return 能否增加或者降低
     */
    public boolean changeAs(String action, int num, int min, int max) {

        if (max == 0) max = Integer.MAX_VALUE;

        switch (action) {
            case "add":
                if (num >= max) return false;
                break;
            case "subtract":
                if (num <= 0 || num <= min) return false;
                break;
        }
        return true;
    }


    /**
     * 收藏商品
     *
     * @param status 1收藏
     */
    public void collect(Context context, String gid, final String status, GoodsHelperCall call) {
        Map<String, String> params = new HashMap<>();
        params.put("gid", gid);
        // The status is sent as given; the doc marks "1" as collect.
        params.put("status", status);

        OkgoRequest.OkgoPostWay(context, Contacts.goodsCollect, params, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String msg) {

                CodeBean bean = new Gson().fromJson(result, CodeBean.class);
                // Only code "1" counts as success; any other code gives no toast and no callback.
                if (bean.getCode().equals("1")) {//收藏和取消收藏

                    // Only a status of exactly "1" counts as followed; any other string is treated
                    // as unfollow.
                    boolean is_follow = status.equals("1");

                    ToastUtil.showShortToast(is_follow ? "关注成功" : "取消关注成功");
                    call.onCollect(is_follow,status);
                }
            }
        }, 3);

    }


    /**
     * 联系商家  在线客服/电话客服
     *
     * @param shop_phone      商家电话
     * @param shop_yx_account 商家云信账号
     * @param goodsChatBean   商品信息
     */
    public void contactShop(Context context, String shop_phone, String shop_yx_account, GoodsChatBean goodsChatBean) {

        // The two entries map to switch indexes 0 and 1 below.
        final String[] items = new String[2];
        items[0] = "在线客服";
        items[1] = "电话客服";
        // This is a static library setting, so it stays in effect for later dialogs from that
        // library too.
        DialogSettings.type = 2;

        // The cast requires context to be an AppCompatActivity, or it fails with a
        // ClassCastException.
        BottomMenu.show((AppCompatActivity) context, items, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0://在线客服
                        // A null or empty chat account shows a toast instead of opening a session.
                        if (!TextUtils.isEmpty(shop_yx_account)) {
                            SessionHelper.startP2PSession(context, 1, shop_yx_account, goodsChatBean);
                        } else {
                            ToastUtil.showShortToast("商家暂无在线客服");
                        }
                        break;
                    case 1://电话客服
                        // A null or empty phone number shows a toast instead of dialling.
                        if (!TextUtils.isEmpty(shop_phone)) {
                            PhoneUtil.callPhone(shop_phone);
                        } else {
                            ToastUtil.showShortToast("电话客服正忙,请稍后重试");
                        }
                        break;
                }
            }
        });
    }


    /**
     * 图片
     */
    public void loadAnnex(Context context, RecyclerView mRecycleView, int spanCount, int width, int height, int vedioType, List<AnnexBean> imageList) {
        // The grid is rebuilt and a divider added on each call; since decorations accumulate, call
        // once per RecyclerView.
        mRecycleView.setLayoutManager(new GridLayoutManager(context, spanCount));
        mRecycleView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(5), Color.WHITE));
        MediaAdapter adapter = new MediaAdapter();
        // The image size must be set before setNewData so the items bind with it.
        adapter.setImageWidth(width, height);
        adapter.setVedioType(vedioType);
        mRecycleView.setAdapter(adapter);
        adapter.setNewData(imageList);
    }

    public void loadAnnex(Context context, RecyclerView mRecycleView, int spanCount, int width, int height, List<AnnexBean> imageList) {
        // Defaults vedioType to 1 for callers that show images only.
        loadAnnex(context, mRecycleView, spanCount, width, height, 1, imageList);
    }


    /**
     * 图片  视频
     */
    public void loadAnnex(Context context, RecyclerView mRecycleView, int spanCount, int width, int height, int playWidth, int playHeight, int vedioType, List<AnnexBean> imageList) {
        mRecycleView.setLayoutManager(new GridLayoutManager(context, spanCount));
        mRecycleView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(5), Color.WHITE));
        MediaAdapter adapter = new MediaAdapter();
        adapter.setImageWidth(width, height);
        // This differs from the shorter overload only in also giving the adapter a player size.
        adapter.setPlayWidth(playWidth, playHeight);
        adapter.setVedioType(vedioType);
        mRecycleView.setAdapter(adapter);
        adapter.setNewData(imageList);
    }


    public void onDestory() {
        // Clears the shared reference; the next getInstance builds a helper with num, min and max
        // at 0 and no callback registered.
        mInstance = null;
    }


    /**
     * 比如商品或者店铺下架 暂停营业等
     */
    public static void showGoodsNotice(Context context,int picRes,String title, String content) {

        // The dialog width is the screen width less 52dp; a height of 0 is passed to the helper.
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(52);

        MaterialDialog dialog = DialogHelper.getConnerBgDialog(context, R.layout.dialog_goods_notice, width, 0);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled, so confirming is the only way out, and that also ends
        // the screen.
        dialog.setCancelable(false);
        View view = dialog.getCustomView();
        TextView tv_yes = view.findViewById(R.id.tv_commit);
        ImageView mPic = view.findViewById(R.id.iv_notice);
        TextView mTitle = view.findViewById(R.id.tv_title);
        TextView mContent = view.findViewById(R.id.tv_content);

        mPic.setImageResource(picRes);
        mTitle.setText(title);
        mContent.setText(content);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
    }


    public static void showGoodsDown(Context context){
        // A preset notice with a fixed icon, title and text; like the others, it closes the caller
        // on confirm.
        showGoodsNotice(context,R.mipmap.icon_dialog_goods,"商品已下架提示","该商品已下架，暂时不能再进行线上预约操作，请挑选其它相似商品购买，同时温馨提示您：为保证您的权益，切勿与商家进行线下交易，一切交易请在江湖工匠平台进行。");
    }


    public static void showShopClose(Context context){
        // A preset notice for a closed shop, using the shop icon.
        showGoodsNotice(context,R.mipmap.icon_dialog_shop,"此店铺未营业","该店铺已暂停营业，不能预约此店铺的商品服务，请挑选其它相似商品购买，同时温馨提醒您：为保证您的权益，切勿与商家进行线下交易，一切交易请在江湖工匠平台进行。");
    }

    public static void showFinishRechWith(Context context){
        // A preset notice for the daily withdrawal limit; its leading spaces indent the first line
        // of the body.
        showGoodsNotice(context,R.mipmap.icon_dialog_withdraw,"平台安全提醒","        平台为保障用户财产安全，限定每个用户每天只能进行 6 次提现操作，您今日提现次数已经过多，请明日再试。");
    }

}
