/*
 * Runs the order-confirmation screen. It takes the PreOrderBean passed in the intent and shows the
 * shop, goods, default address, appointment time, coupons, invoice choice and attached media, then
 * submits the order through PreOrderHelper. getGoodsJson combines the goods list, the address map
 * keyed by good id and the quantity map held by AddSubstractAdapter into the per-good payload,
 * which is used both for the price preview and for the final order. Any change of quantity or
 * coupon calls preCreateOrder, whose onSuccess callback refreshes the coupon lists, the fee rows
 * and the total shown. Address and time come back through onActivityResult or the default-address
 * listener, and picture and video keys are gathered from asynchronous uploads and joined into
 * comma lists when confrim sends the order.
 */
package garneren.com.GongJiang.preorder.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GongJiang.plot.TimeSelectorDevice.BottomDialog;
import garneren.com.GongJiang.preorder.adapter.AddSubstractAdapter;
import garneren.com.GongJiang.preorder.bean.AdressBean;
import garneren.com.GongJiang.preorder.bean.PreCouponBean;
import garneren.com.GongJiang.preorder.bean.PreOrderBean;
import garneren.com.GongJiang.preorder.bean.PrepareCreateOrderBean;
import garneren.com.GongJiang.preorder.fragment.OrderCouponFragment;
import garneren.com.GongJiang.preorder.util.PreOrderHelper;
import garneren.com.GongJiang.views.pictureselector.FullyGridLayoutManager;
import garneren.com.GongJiang.views.pictureselector.GridImageAdapter;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.QiniuUploadUtils;
import garneren.com.Utils.ToastUtil;
import garneren.com.View.ScrollerLinearLayoutManager;
import garneren.com.util.NumberUtils;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is the listener for every callback it implements: clicks, default address, coupon
 * choice, media removal, quantity change and the price preview result. All of them therefore run
 * against the same fields declared below.
 */
public class PreOrderActivity extends BaseUtilsActivity implements View.OnClickListener,
        PreOrderHelper.OnDefaultAdressListener,
        OrderCouponFragment.OnCouponSelectListener,
        GridImageAdapter.OnItemCloseListener,
        AddSubstractAdapter.AddSubStractListener,
        PreOrderHelper.PreCreateOrderCall {

    @BindView(R.id.tv_shop_name)
    TextView mtv_shop_name;//店铺名称
    @BindView(R.id.preorder_recycler_goods)
    RecyclerView goodsRecyclerView;
    /**
     * Holds the quantity of each good. Its getGoodsMap, keyed by goods id, supplies the num values
     * sent, and confrim compares its size with goodsList before ordering.
     */
    private AddSubstractAdapter asAdapter;
    @BindView(R.id.tv_address_name)
    TextView mTvAdressName;//收货人姓名
    @BindView(R.id.tv_address_phone)
    TextView mTvAdressPhone;//收货人电话
    @BindView(R.id.tv_address)
    TextView mTvAdress;//地址
    @BindView(R.id.tv_coupon_show)
    TextView mtv_coupon_show;//优惠卷展示金额
    @BindView(R.id.tv_all_money)
    TextView mtv_all_money;//总金额

    //可用优惠券
    @BindView(R.id.ll_coupon_num)
    LinearLayout ll_coupon_num;
    @BindView(R.id.tv_coupon_num)
    TextView tv_coupon_num;

    //附加费用
    @BindView(R.id.ll_pre_order_fee)
    LinearLayout ll_pre_order_fee;

    @BindView(R.id.ll_address_have)
    LinearLayout mllAdressHave;//地址有

    @BindView(R.id.ll_address_no)
    LinearLayout mllAdressNo;//地址无

    @BindView(R.id.tv_no_adress_notice)
    TextView tv_no_adress_notice;

    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.tv_no_coupon)
    TextView tv_no_coupon;

    @BindView(R.id.et_note)
    EditText et_note;

    /**
     * Coupon discount, sent with the order as a string. couponClear resets it to 0.
     */
    private double discount_money = 0.00;
    private double platfrom_discount_money = 0.00;//平台优惠

    //上门费
    private double door_money = 0.00;

    private double service_money = 0.00; //服务费
    /**
     * Only getAllMoney assigns this value. confrim refuses to order while it is negative.
     */
    private double all_money = 0.00; //总金额


    //放图片的recyclerview
    @BindView(R.id.recycler_view_video)
    RecyclerView videoRecyclerView;
    private GridImageAdapter videoAdapter;
    /**
     * Every media item picked so far, in the order shown in the grid. Each new pick is appended.
     */
    private List<LocalMedia> imgSelectList = new ArrayList<>();
    private List<String> pictureKey = new ArrayList<>();
    private List<String> videoKey = new ArrayList<>();
    /**
     * Keys of all uploads in grid order, so that a grid position can be mapped back to its key in
     * onItemClose. pictureKey and videoKey hold the same keys split by type, and those two lists
     * are what gets sent.
     */
    private List<String> allKey = new ArrayList<>();

    //预下单基础信息bean
    private PreOrderBean preOrderBean;

    //预约时间
    private String service_time;

    /**
     * The invoice bottom sheet, built in initViewInvoice and reused for every opening, so its
     * choices and typed text persist between openings.
     */
    private BottomDialog bottomDialog;

    //商品id和价格的map
    private Map<String, Double> goodsPriceMap = new HashMap<>();

    //商品信息列
    private List<PreOrderBean.GoodsBean> goodsList = new ArrayList<>();
    //商品ids
    private String goodsIds = "";

    //选中了优惠券
    private String coupon_select_id = ""; //等于“”时表示未选择优惠券
    /**
     * Kept together with coupon_select_id. Both are set in showCoupon, both are cleared in
     * couponClear and couponSelectShow, and both are handed to the coupon dialog to mark the
     * current choice.
     */
    private PreCouponBean selectCouponBean;

    //收货地址id
    private String addr_id;

    //addr_id 服务地点
    private Map<String, String> adressMap = new HashMap<>();

    /**
     * A new fragment is created each time the coupon row is tapped.
     */
    private OrderCouponFragment couponFragment;

    //可用优惠券
    private List<PreCouponBean> canCouponList = new ArrayList<>();
    /**
     * Both coupon lists are replaced on each price-preview result and start empty, so the coupon
     * dialog has nothing to list until the first preview returns.
     */
    private List<PreCouponBean> canotCouponList = new ArrayList<>();

//发票变量
    private String is_invoice="0";//0表示不开发票，1表示开发票
    private String invoice_title="2";//1表示个人，2表示企业
    private String is_status ="0"; //0表示不开发票，1表示开发票

    private ImageView iv_invoice_num,iv_couponclose;

    private LinearLayout ll_invoice_type,ll_empty_invoice_type,ll_unit,ll_empty_unit;

    private TextView tv_no_invoicing,tv_open_invoicing,tv_personal,tv_enterprise;
    
    private EditText et_unit_name,et_taxpayer_no;
    @BindView(R.id.ll_select_invoice)
    LinearLayout ll_select_invoice;
    @BindView(R.id.tv_invoice_status)
    TextView tv_invoice_status;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_order;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("确认下单");

        // When this is null the goods and time setup below is skipped, leaving goodsList empty and
        // goodsIds blank.
        preOrderBean = (PreOrderBean) getIntent().getSerializableExtra("preorder_data");
        // The sheet is built here so its views exist in fields before any click can reach onClick.
        initViewInvoice();
//商品适配器
        ScrollerLinearLayoutManager layoutManager = new ScrollerLinearLayoutManager(this);
        // Scrolling is turned off on the goods list.
        layoutManager.setScrollEnabled(false);
        goodsRecyclerView.setLayoutManager(layoutManager);
        asAdapter = new AddSubstractAdapter();
        asAdapter.setAddSubStractListener(this);
        goodsRecyclerView.setAdapter(asAdapter);

        if (preOrderBean != null) {
            mtv_shop_name.setText(preOrderBean.getShop_name());
            goodsList = preOrderBean.getGoods();
            for (PreOrderBean.GoodsBean goodsBean : goodsList) {
                String id = goodsBean.getGoods_id();
                // Joins the ids with commas and puts no comma before the first. For example, ids
                // 12 then 15 give "12", then "12,15". The address screen, the time screen and the
                // default-address request all receive this string.
                goodsIds = goodsIds + (TextUtils.isEmpty(goodsIds) ? id : "," + id);
            }
            asAdapter.setNewData(goodsList);

            service_time = preOrderBean.getService_time();
            if (!TextUtils.isEmpty(service_time)) {
                // service_time keeps its raw form for the order request; only the label is
                // converted by utils.transForDate2.
                mTvServiceTime.setText(utils.transForDate2(service_time));
            } else {
                mTvServiceTime.setText("请选择预约时间");
            }
        }


        //图片 视频
        FullyGridLayoutManager videoManager = new FullyGridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        videoRecyclerView.setLayoutManager(videoManager);
        // A five-column grid of picked media. Its list is set after each pick in onActivityResult,
        // and removals report back through onItemClose.
        videoAdapter = new GridImageAdapter(this, null
        );
        videoRecyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemCloseListener(this);
    }

    private void initViewInvoice() {
        // A new sheet is created on each call. The views found below belong to its content view
        // and are kept in fields for onClick.
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_invoice, null);
        if (bottomDialog != null &&  bottomDialog.isShowing()){
            return;
        }
        // These views live in the separately inflated sheet, not in the activity layout, so their
        // clicks are wired to this activity by hand.
        contentView.findViewById(R.id.tv_invoice_instruction).setOnClickListener(this);
        contentView.findViewById(R.id.iv_invoice_num).setOnClickListener(this);
        contentView.findViewById(R.id.iv_couponclose).setOnClickListener(this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        et_unit_name=contentView.findViewById(R.id.et_unit_name);
        et_taxpayer_no=contentView.findViewById(R.id.et_taxpayer_no);

        tv_no_invoicing=contentView.findViewById(R.id.tv_no_invoicing);
        tv_no_invoicing.setOnClickListener(this);
        tv_open_invoicing=contentView.findViewById(R.id.tv_open_invoicing);
        tv_open_invoicing.setOnClickListener(this);

        ll_invoice_type=contentView.findViewById(R.id.ll_invoice_type);
        ll_empty_invoice_type=contentView.findViewById(R.id.ll_empty_invoice_type);

        tv_personal=contentView.findViewById(R.id.tv_personal);
        tv_personal.setOnClickListener(this);
        tv_enterprise=contentView.findViewById(R.id.tv_enterprise);
        tv_enterprise.setOnClickListener(this);
        ll_unit=contentView.findViewById(R.id.ll_unit);
        ll_empty_unit=contentView.findViewById(R.id.ll_empty_unit);

        bottomDialog.setContentView(contentView);

        // The sheet starts in the no-invoice state, with the title choice hidden until the user
        // taps open invoicing.
        ll_invoice_type.setVisibility(View.GONE);
        ll_empty_invoice_type.setVisibility(View.VISIBLE);

    }

    /**
     * Requests the default address for goodsIds. initView fills goodsIds, so initView must have
     * run first for the request to carry the ids. The result arrives in onAdress and is shown by
     * showAdress.
     */
    @Override
    protected void initData() {
        //获取默认地址
        PreOrderHelper.getInstance().receiveDefaultAdress(this, goodsIds)
                .setOnDefaultAdressListener(this);
    }

    /**
     * Handles both the activity rows bound here and the sheet views registered in initViewInvoice,
     * since all of them share this listener.
     */
    @OnClick({R.id.ll_select_address, R.id.ll_plant_time, R.id.ll_select_coupon, R.id.ll_pay,R.id.ll_select_invoice ,R.id.ll_shop})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_address:
                // Without goods ids the address and time screens have nothing to query, so the tap
                // is ignored.
                if (TextUtils.isEmpty(goodsIds))
                    return;
                UIHelper.showAddressActivity(this, goodsIds);
                break;
            //优惠劵打开
            case R.id.ll_select_coupon:
                Bundle bundle = new Bundle();
                // The dialog receives the current selection and both coupon lists from the last
                // preview. The user's choice comes back through onSelect.
                bundle.putString("select_id", coupon_select_id);
                bundle.putSerializable("selectBean", selectCouponBean);
                bundle.putSerializable("visible", (Serializable) canCouponList);
                bundle.putSerializable("novisible", (Serializable) canotCouponList);
                couponFragment = OrderCouponFragment.newInstance(bundle);
                couponFragment.setOnCouponSelectListener(this);
                couponFragment.show(getSupportFragmentManager(), "order_coupon_dialog");
                break;
            case R.id.ll_select_invoice:
                // Reopens the same sheet, so the previous choices and typed text are still there.
                bottomDialog.show();
                break;
            case R.id.tv_invoice_instruction:
                DialogHelper.showInvoiceNotice(this,"发票须知",1);
                break;
            case R.id.iv_invoice_num:
                DialogHelper.showInvoiceNotice(this,"纳税人识别号",2);
                break;
            case R.id.tv_no_invoicing:
                // Only the sheet's pending choice changes here. The order keeps sending is_status
                // until the user confirms.
                is_invoice="0";
                tv_no_invoicing.setTextColor(Color.parseColor("#F84927"));
                tv_no_invoicing.setBackgroundResource(R.drawable.new_2_f84927_line);
                tv_open_invoicing.setTextColor(Color.parseColor("#000000"));
                tv_open_invoicing.setBackgroundResource(R.drawable.new_2_ebebeb_null);
                ll_invoice_type.setVisibility(View.GONE);
                ll_empty_invoice_type.setVisibility(View.VISIBLE);
                ll_empty_unit.setVisibility(View.GONE);
                break;
            case R.id.tv_open_invoicing:
                is_invoice="1";
                tv_open_invoicing.setTextColor(Color.parseColor("#F84927"));
                tv_open_invoicing.setBackgroundResource(R.drawable.new_2_f84927_line);
                tv_no_invoicing.setTextColor(Color.parseColor("#000000"));
                tv_no_invoicing.setBackgroundResource(R.drawable.new_2_ebebeb_null);
                ll_invoice_type.setVisibility(View.VISIBLE);
                ll_empty_invoice_type.setVisibility(View.GONE);
                break;
            case R.id.tv_personal:
                tv_personal.setTextColor(Color.parseColor("#F84927"));
                tv_personal.setBackgroundResource(R.drawable.new_2_f84927_line);
                tv_enterprise.setTextColor(Color.parseColor("#000000"));
                tv_enterprise.setBackgroundResource(R.drawable.new_2_ebebeb_null);
                // The personal title hides the unit and taxpayer inputs. Their text is kept and is
                // still passed to createOrder.
                ll_empty_unit.setVisibility(View.VISIBLE);
                ll_unit.setVisibility(View.GONE);
                invoice_title="1";
                break;
            case R.id.tv_enterprise:
                tv_enterprise.setTextColor(Color.parseColor("#F84927"));
                tv_enterprise.setBackgroundResource(R.drawable.new_2_f84927_line);
                tv_personal.setTextColor(Color.parseColor("#000000"));
                tv_personal.setBackgroundResource(R.drawable.new_2_ebebeb_null);
                ll_empty_unit.setVisibility(View.GONE);
                ll_unit.setVisibility(View.VISIBLE);
                invoice_title="2";
                break;
            case R.id.iv_couponclose:
                // Closing without confirming leaves is_status as it was, even if the sheet now
                // shows another choice.
                bottomDialog.dismiss();
                break;
            case R.id.tv_confirm:
                // is_invoice holds what the user picked in the sheet. is_status is the value
                // actually sent with the order, and it changes only when the user confirms. For an
                // enterprise title, both the unit name and the taxpayer number must be filled in
                // first. Choosing "no invoice" and confirming sets is_status back to "no invoice"
                // and closes the sheet.
                if (is_invoice.equals("1")){
                    if (invoice_title.equals("2")){
                        if (TextUtils.isEmpty(et_unit_name.getText().toString())){
                            ToastUtil.showShortToast("请输入单位名称");
                        }else {
                            if (TextUtils.isEmpty(et_taxpayer_no.getText().toString())){
                                ToastUtil.showShortToast("请输入纳税人识别号");
                            }else {
                                is_status=is_invoice;
                                tv_invoice_status.setText("商品发票");
                                bottomDialog.dismiss();
                            }
                        }
                    }else {
                        is_status=is_invoice;
                        tv_invoice_status.setText("个人发票");
                        bottomDialog.dismiss();
                    }
                }else {
                    is_status=is_invoice;
                    // Uses the no-invoice button's own label as the status text.
                    tv_invoice_status.setText(tv_no_invoicing.getText());
                    bottomDialog.dismiss();
                }
                break;

            //下单
            case R.id.ll_pay:
                confrim();
                break;

            //预约时间
            case R.id.ll_plant_time:
                if (TextUtils.isEmpty(goodsIds))
                    return;
                UIHelper.showPlantTimeActivity(this, goodsIds, service_time);
                break;
            case R.id.ll_shop:
                // The shop row does nothing until preorder data exists.
                if (preOrderBean == null)
                    return;
                UIHelper.showShopInfoActivity(this,preOrderBean.getShop_id()+"");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //选择图片和视频
            case 188:
            // Each pick is appended to imgSelectList, so the grid grows across picks rather than
            // being replaced.
            final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            imgSelectList.addAll(selectList);
            // Upload is asynchronous, so its keys arrive after the grid has already been
            // refreshed. allKey keeps the keys of each upload in selection order, matching the
            // grid, and onItemClose depends on that order.
            QiniuUploadUtils.uploadImage(this, selectList, new QiniuUploadUtils.UploadCall() {
                @Override
                public void onGetKeyList(List<String> pictureKeyList, List<String> videoKeyList) {
                    super.onGetKeyList(pictureKeyList, videoKeyList);
                    pictureKey.addAll(pictureKeyList);
                    videoKey.addAll(videoKeyList);
                    allKey.addAll(QiniuUploadUtils.keysInSelectionOrder(selectList, pictureKeyList, videoKeyList));
                }
            });


            // The grid is refreshed right away, before the upload keys for these items exist.
            videoAdapter.setList(imgSelectList);
            break;

            //收货地址
            case 11:
            // A null intent leaves the current address and adressMap unchanged.
            if (data == null)
                return;
            // The extra is read under the key "adderss_bean", spelled as it stands.
            AdressBean.DataBean adressBean = (AdressBean.DataBean) data.getExtras().getSerializable("adderss_bean");
            showAdress(adressBean);
            break;

            //计划时间
            case 13:
            if (data == null)
                return;
            // The raw time string is stored for ordering; only the label is formatted.
            service_time = data.getExtras().getString("time");
            mTvServiceTime.setText(utils.transForDate2(service_time));
            break;

            default:
                break;
        }
    }

    //地址

    public void showAdress(AdressBean.DataBean adressBean) {
        // A null address clears addr_id, which makes confrim stop at its address check.
        if (adressBean == null) {
            addr_id = "";
            tv_no_adress_notice.setText("暂无默认地址，请添加");
            mllAdressNo.setVisibility(View.VISIBLE);
            mllAdressHave.setVisibility(View.GONE);
            return;
        }
        // Only is_use equal to 1 counts as usable. Any other value is treated like having no
        // address.
        if (adressBean.getIs_use() == 1) {
            addr_id = adressBean.getId() + "";
            mllAdressHave.setVisibility(View.VISIBLE);
            mllAdressNo.setVisibility(View.GONE);
            mTvAdressName.setText(adressBean.getName());
            mTvAdressPhone.setText(adressBean.getMobile());
            mTvAdress.setText(adressBean.getAddress());

            List<AdressBean.GoodsBean> goods = adressBean.getGoods();
            // With no goods list the address is still shown, but adressMap is left as it was, so
            // confrim can still fail its size check.
            if (goods == null || goods.size() < 1)
                return;
            for (AdressBean.GoodsBean goodsBean : adressBean.getGoods()) {
                // Maps each good id to its own addr_id. put replaces any earlier entry for the
                // same good. getGoodsJson reads addr_id from this map, not from the addr_id field.
                adressMap.put(goodsBean.getGood_id(), goodsBean.getAddr_id());
            }
        } else {
            addr_id = "";
            tv_no_adress_notice.setText("默认地址暂不可用，请重新选择");
            mllAdressNo.setVisibility(View.VISIBLE);
            mllAdressHave.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdress(Object adress) {
        // The helper passes an Object, which is cast here. A null passes through to showAdress's
        // no-address branch.
        AdressBean.DataBean adressBean = (AdressBean.DataBean) adress;
        showAdress(adressBean);
    }

    //计算总共多少钱
    public void getAllMoney() {
        // For example, service 100, coupon 10, platform 5 and door fee 20 give 100 - 10 - 5 + 20 =
        // 105, which NumberUtils.formatDouble rounds before display.
        all_money = service_money - discount_money - platfrom_discount_money + door_money;
        all_money = NumberUtils.formatDouble(all_money);
        mtv_all_money.setText(all_money + "元");
    }

    //优惠卷选择后展示
    public void showCoupon(PreCouponBean selectCouponBean) {
        if (selectCouponBean == null) {
            // A null choice means no coupon. couponClear empties coupon_select_id, so the preview
            // below is priced without a coupon.
            couponClear();
        } else {
            this.selectCouponBean = selectCouponBean;
            tv_no_coupon.setVisibility(View.GONE);
            mtv_coupon_show.setVisibility(View.VISIBLE);
            ll_coupon_num.setVisibility(View.GONE);
            mtv_coupon_show.setText("满"+selectCouponBean.getMoney_off()+"减"+selectCouponBean.getUse_money());
            // Stored as a string so couponSelectShow can compare it against the usable ids.
            coupon_select_id = selectCouponBean.getId() + "";
        }

        // Re-prices with the new coupon id. The result arrives in onSuccess, which may drop this
        // coupon through couponSelectShow.
        PreOrderHelper.getInstance().preCreateOrder(this, service_time,
                addr_id, getGoodsJson(), coupon_select_id, this);

    }

    //展示优惠卷状态
    public void couponSelectShow() {

        // A missing or empty usable list shows the no-coupon label and drops any selection.
        if (canCouponList == null || canCouponList.size() < 1) {
            couponClear();
            return;
        }
        List<String> visibleIds = new ArrayList<>();
        for (PreCouponBean preCouponBean : canCouponList) {
            visibleIds.add(preCouponBean.getId() + "");
        }
        // The empty id never matches, so with nothing chosen this branch only shows the usable
        // count, without the dialog. For example, with usable ids 3 and 7 and chosen id 5, the
        // dialog appears, then "2个可用" is shown and the selection is cleared. If 7 was chosen,
        // nothing changes.
        if (!visibleIds.contains(coupon_select_id)) {
            if (!TextUtils.isEmpty(coupon_select_id)) {
                DialogHelper.setTitleMessageDialog(this, "优惠券不可用",
                        "您当前选择的商品价格不满足已选中优惠券的使用标准，请重新选择可用优惠券。",
                        "确定", null);
            }
            tv_no_coupon.setVisibility(View.GONE);
            mtv_coupon_show.setVisibility(View.GONE);
            ll_coupon_num.setVisibility(View.VISIBLE);
            tv_coupon_num.setText(canCouponList.size() + "个可用");
            mtv_coupon_show.setText("");
            coupon_select_id = "";
            selectCouponBean = null;
        }
    }

    //优惠卷清除
    public void couponClear() {
        mtv_coupon_show.setText("");
        tv_no_coupon.setVisibility(View.VISIBLE);
        mtv_coupon_show.setVisibility(View.GONE);
        ll_coupon_num.setVisibility(View.GONE);
        // Resets only the coupon discount; platfrom_discount_money is untouched.
        discount_money = 0;
        coupon_select_id = "";
        selectCouponBean = null;
    }

    @Override
    public void onSelect(PreCouponBean preCouponBean) {
        showCoupon(preCouponBean);
    }


    //下单
    public void confrim() {
        // The checks run in this order and stop at the first failure, each with its own toast, so
        // the user sees one problem at a time.
        if (preOrderBean == null || goodsList == null || goodsList.size() < 1) {
            ToastUtil.showShortToast("商品信息有误");
            return;
        }

        if (TextUtils.isEmpty(goodsIds)) {
            ToastUtil.showShortToast("没有可下单商品");
            return;
        }
        if (TextUtils.isEmpty(addr_id)) {
            ToastUtil.showShortToast("请选择收货地址");
            return;
        }
        if (TextUtils.isEmpty(service_time)) {
            ToastUtil.showShortToast("请选择预约时间");
            return;
        }
        if (all_money < 0) {
            ToastUtil.showShortToast("请核对订单金额");
            return;
        }

        Map<String, Integer> countMap = asAdapter.getGoodsMap();
        // Each good must have an entry in the adapter's quantity map before ordering.
        if (goodsList.size() != countMap.size()) {
            ToastUtil.showShortToast("商品有误");
            return;
        }

        // Every good also needs its own addr_id, which showAdress fills from the address's goods
        // list. For example, three goods with two map entries stop here.
        if (adressMap == null || adressMap.size() < 1 || adressMap.size() != goodsList.size()) {
            ToastUtil.showShortToast("收货地址有误");
            return;
        }

        //备注
        String notice = et_note.getText().toString().trim();
        //图片
        String picKeys = pictureKey.toString().replace("[", "").replace("]", "").replace(" ", "");
        //视频
        String videoKeys = videoKey.toString().replace("[", "").replace("]", "").replace(" ", "");

        String goodsInfo = getGoodsJson();

        // picKeys and videoKeys come from List.toString with brackets and spaces removed. Keys a
        // and b give "[a, b]", then "a,b"; an empty list gives an empty string. The two invoice
        // texts are read and sent whatever invoice state is chosen.
        PreOrderHelper.getInstance().createOrder(this, addr_id, goodsInfo, coupon_select_id,
                service_time, notice, picKeys, videoKeys, String.valueOf(discount_money),
                is_status,invoice_title,et_unit_name.getText().toString(),et_taxpayer_no.getText().toString());

    }

    public String getGoodsJson() {
        // Returns an empty string when there are no goods or no quantities. That empty string is
        // then passed on as the goods info to preCreateOrder or createOrder.
        if (goodsList == null || goodsList.size() < 1)
            return "";
        Map<String, Integer> goodsMap = asAdapter.getGoodsMap();
        if (goodsMap == null || goodsMap.size() < 1) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        try {
            // Builds one object per good in goodsList order, such as
            // {"goods":"12","num":2,"addr_id":"40"}. num and addr_id are looked up by good id in
            // the two maps.
            for (PreOrderBean.GoodsBean goodsBean : goodsList) {
                JSONObject json = new JSONObject();
                json.put("goods", goodsBean.getGoods_id());
                json.put("num", goodsMap.get(goodsBean.getGoods_id()));
                json.put("addr_id", adressMap.get(goodsBean.getGoods_id()));
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            // A failure ends the loop, and the array built so far is returned.
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    @Override
    public void onItemClose(int remov) {
        // Upload keys can arrive later than the grid shows its items, so a position that has no
        // key yet is ignored.
        if (remov >= allKey.size())
            return;
        String removeKey = allKey.get(remov);
        // remove(Object) drops the first equal key and leaves a list unchanged when the key is
        // absent. Calling it on both lists therefore clears the key from whichever list holds it.
        pictureKey.remove(removeKey);
        videoKey.remove(removeKey);
        // The int argument selects remove(int), which removes by position and keeps allKey aligned
        // with the grid.
        allKey.remove(remov);
    }

    @Override
    public int onNumChange(int position, String goods_id, String num) {
        //数量变化时 重新预下单
        Map<String, Integer> goodsMap = asAdapter.getGoodsMap();
        // A preview is requested only when every good has a quantity entry.
        if (goodsMap.size() == goodsList.size())
        PreOrderHelper.getInstance().preCreateOrder(this, service_time,
                addr_id, getGoodsJson(), coupon_select_id, this);
        // Returns the position it was given.
        return position;
    }

    @Override
    public void onSuccess(PrepareCreateOrderBean bean) {
        // A null result leaves the coupons, fees and total as they were.
        if (bean == null) return;
        //优惠卷处理
        canCouponList = bean.getCan_coupons();
        canotCouponList = bean.getCant_coupons();
        // Must run after the lists are replaced, since it checks the current coupon against the
        // new usable list.
        couponSelectShow();

        // PreOrderHelper draws the fee rows into ll_pre_order_fee from the result's activities.
        PreOrderHelper.getInstance().addDiscountFee(this, ll_pre_order_fee, bean.getActivities());

        // The total shown is the server's final price, not all_money.
        mtv_all_money.setText(bean.getFinal_price() + "元");
    }
}
