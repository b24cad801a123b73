/*
 * Loads one page of a member's orders, filtered by type_order, and shows them in a RecyclerView
 * through VipMembersOrderAdapter, with an empty-state layout when the server returns no rows. Each
 * load builds a new adapter and attaches row listeners, and those listeners hold the same
 * dataBeans list, so a row position always indexes the list of the latest load. The listeners open
 * detail, evaluation, after-sale, payment and complaint screens, or send cancel, delete and
 * phone-number requests that use the shared token. initView must run before any request, because
 * every request callback touches the views it finds. onResume, onActivityResult and a successful
 * cancel all reload the list through initOkHttpOrder.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.VipMembersOrderAdapter;
import garneren.com.GongJiang.Gson.OrderAll;
import garneren.com.GongJiang.Gson.TwoSidesGetPhoneNumber;
import garneren.com.GongJiang.myactivitys.ApplicationaftersaleActivity;
import garneren.com.GongJiang.myactivitys.ApplicationaftersaleDetailActivity;
import garneren.com.GongJiang.myactivitys.ComplaintsCraftsmanActivity;
import garneren.com.GongJiang.myactivitys.MyEvaluateActivity;
import garneren.com.GongJiang.myactivitys.OrderDetailsVipActivity;
import garneren.com.GongJiang.myactivitys.PersonalDetailPhotographsActivity;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.R;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class VipMembersOrderFragment extends Fragment {
    private int i = 2;
    private View rootView;
    private RecyclerView recylerView;
    private VipMembersOrderAdapter adapter;
    private String token;
    private String type_order;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout gif1;
    private TopRightMenu mTopRightMenu;
    /**
     * Set on each overflow-menu click, to 135 for a one-item menu or 260 for two, then passed to
     * TopRightMenu.setHeight; the three flags below are passed unchanged to the same builder.
     */
    private int height;
    private boolean showIcon = false;
    private boolean dimBg = true;
    private boolean needAnim = true;
    /**
     * Empty-state layout, shown instead of refreshLayout when a load returns an empty data list.
     */
    private LinearLayout ll_emptyorderlb;

    /**
     * Android recreates fragments through a public no-argument constructor, so on that path token
     * and type_order come only from the arguments bundle read in onCreateView.
     */
    public VipMembersOrderFragment() {
    }

    /**
     * These values come through this constructor; the lint suppression above is needed because
     * of it. Both also go into the arguments bundle, so a recreated fragment reads them back.
     */
    public VipMembersOrderFragment(String token, String type_order) {
        this.token = token;
        this.type_order = type_order;
        Bundle args = new Bundle();
        args.putString("token", token);
        args.putString("type_order", type_order);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_vipmembers, container, false);
        // Arguments take precedence over the fields set in the constructor. With the two-argument
        // constructor both hold the same values, so this step matters only for a recreated
        // fragment.
        if (getArguments() != null) {
            token = getArguments().getString("token");
            type_order = getArguments().getString("type_order");
        }
        // DialogSettings.type is a static field of the dialog library, so it applies to every
        // dialog the library shows after this point, not only to the ones opened here.
        DialogSettings.type = 2;
        // initView must come first: onBefore of the request below makes gif1 visible, and
        // onSuccess changes ll_emptyorderlb and refreshLayout.
        initView();
        initOkHttpOrder();
        return rootView;
    }

    private void initView() {
        gif1 = (RelativeLayout) rootView.findViewById(R.id.gif1);
        ll_emptyorderlb = (LinearLayout) rootView.findViewById(R.id.ll_emptyorderlb);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
    }


    /**
     * Builds the list filter from type_order. "200" sends comment_status=200, "400" sends
     * after_status=400, and any other value sends merge_status with that value. "0" also passes
     * the first if, so it sends both comment_status="" and merge_status=0.
     */
    private void initOkHttpOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);

        if (type_order.equals("0")) {
            map.put("comment_status", "");
        }

        if (type_order.equals("200")) {
            map.put("comment_status", type_order);
        } else if (type_order.equals("400")) {
            map.put("after_status", type_order);
        } else {
            map.put("merge_status", type_order);
        }


        // Only page 1 is ever requested, and each call replaces the whole list through
        // initOrderAll.
        map.put("page", "1");


        OkGo.<String>post(Contacts.order_member)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("会员订单返回的数据", s + type_order);
                        // The loading view shown in onBefore is hidden here and in onError.
                        gif1.setVisibility(View.GONE);
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only code "1" counts as success. For any other code the msg is shown
                            // and the current views stay as they are. A body that is not JSON ends
                            // in the catch, with gif1 already hidden.
                            if (object.getString("code").equals("1")) {
                                OrderAll orderAll = new Gson().fromJson(s, OrderAll.class);
                                List<OrderAll.DataBean> data = orderAll.getData();
                                // On an empty result only visibility changes. The previous adapter
                                // is not replaced, it is just hidden inside refreshLayout.
                                if (data.isEmpty()) {
                                    ll_emptyorderlb.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                } else {
                                    ll_emptyorderlb.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    // Each non-empty load calls initOrderAll, which installs a new
                                    // adapter and listeners bound to this data list.
                                    initOrderAll(data);
                                }

                            } else {
                                ToastUtils.showShortToast(getActivity(), object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onBefore(BaseRequest request) {
                        gif1.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        gif1.setVisibility(View.GONE);
                    }


                });
    }

    /**
     * Each call finds the RecyclerView, builds a new adapter over dataBeans and replaces the
     * adapter field that initDelete later uses. Every listener closes over dataBeans, so the
     * positions they receive are indexes into this list, not into any earlier load.
     */
    private void initOrderAll(final List<OrderAll.DataBean> dataBeans) {
        //获取对控件的引用
        recylerView = rootView.findViewById(R.id.recylerView);
        adapter = new VipMembersOrderAdapter(dataBeans, "1");
        //初始化LinearLayout设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recylerView.setLayoutManager(layoutManager);
        //设置布局管理器的方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //适配Adapter需要的数据
        recylerView.setAdapter(adapter);
        //设置Item的监听事件
        adapter.setOnItemClickListener(new VipMembersOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), OrderDetailsVipActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("Yunxin_accid", dataBeans.get(position).getYunxin_accid());
                intent.putExtra("order_no", dataBeans.get(position).getOrder_no());
                // Request code 1 is shared with the evaluation screen. onActivityResult reloads
                // only when that screen finishes with result code 1.
                startActivityForResult(intent, 1);
            }


        });
        adapter.setOnItemCallClickListener(new VipMembersOrderAdapter.OnItemCallClickListener() {
            @Override
            public void OnItemCallClick(final int position) {

                // The menu callback matches the chosen entry by its text rather than its index, so
                // these labels must match the strings compared in onClick below.
                final List<String> list = new ArrayList<>();
                list.add("电话");
                list.add("聊天");
                BottomMenu.show((AppCompatActivity) getActivity(), list, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if (text.equals("电话")) {
                            // The artisan uid is converted to a string and sent as subject_id. The
                            // nickname is used only for the dialog title.
                            initCallPhone(String.valueOf(dataBeans.get(position).getArtisan_uid()), dataBeans.get(position).getArtisan_nickname());
                        } else if (text.equals("聊天")) {
                            NimUIKit.startP2PSession(getActivity(), dataBeans.get(position).getYunxin_accid());
                        }
                    }
                }, true);
            }

        });


        adapter.setOnItemGrayClickListener(new VipMembersOrderAdapter.OnItemGrayClickListener() {
            @Override
            public void OnItemGrayClick(final int position, TextView textview, TextView GrayTextView) {
                // The action depends on the label the adapter put on the button, so a changed
                // label in the adapter silently disables its branch here. For delete, the prompt
                // begins with the text of the gray view passed in.
                if (textview.getText().toString().equals("删除订单")) {
                    initPopupWindow(textview.getText().toString(), "江湖工匠提示", GrayTextView.getText().toString() + "，是否删除此订单？", "取消", "确定", position, dataBeans);
                } else if (textview.getText().toString().equals("取消订单")) {
                    // Cancel uses a fixed message and the buttons "否"/"是". The positive button
                    // leads to initCancel through initPopupWindow.
                    initPopupWindow(textview.getText().toString(), "江湖工匠提示", "离预约时间两个⼩时之外取消不扣违约⾦；两个⼩时之内取消会产⽣30元违约⾦，是否取消此订单？", "否", "是", position, dataBeans);
                } else if (textview.getText().toString().equals("去评价")) {
                    Intent intent = new Intent(getActivity(), MyEvaluateActivity.class);
                    intent.putExtra("order_id", String.valueOf(dataBeans.get(position).getId()));
                    // Uses the same request code 1 as the detail screen, so it follows the same
                    // reload rule in onActivityResult.
                    startActivityForResult(intent, 1);
                } else if (textview.getText().toString().equals("分享红包")) {
                    OrderHelper.shareReward(getActivity(), String.valueOf(dataBeans.get(position).getId()), "1");
                }
            }
        });
        adapter.setOnItemBlueClickListener(new VipMembersOrderAdapter.OnItemBlueClickListener() {
            @Override
            public void OnItemBlueClick(final int position, TextView textview, TextView BlueTextView) {
                // The blue button is dispatched by label as well. "立即支付" only shows a toast, and
                // the other three labels each open a screen.
                if (textview.getText().toString().equals("立即支付")) {

                    ToastUtils.showShortToast(getActivity(), "点击立即支付");
                } else if (textview.getText().toString().equals("申请售后")) {
                    Intent intent = new Intent(getActivity(), ApplicationaftersaleActivity.class);
                    // The whole row object goes into the intent. The cast succeeds only if
                    // OrderAll.DataBean implements Serializable; otherwise a ClassCastException is
                    // thrown here.
                    intent.putExtra("dataBean", (Serializable) dataBeans.get(position));
                    startActivity(intent);
                } else if (textview.getText().toString().equals("售后中")) {
                    Intent intent = new Intent(getActivity(), ApplicationaftersaleDetailActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("artisan_nickname", dataBeans.get(position).getArtisan_nickname());
                    intent.putExtra("order_id", String.valueOf(dataBeans.get(position).getId()));
                    startActivity(intent);

                } else if (textview.getText().toString().equals("立即付款")) {
                    // pay_money is sent under the key "artisanPrince", together with order_no.
                    Intent intent = new Intent(new Intent(getActivity(), PersonalDetailPhotographsActivity.class));
                    intent.putExtra("artisanPrince", dataBeans.get(position).getPay_money());
                    intent.putExtra("order_no", dataBeans.get(position).getOrder_no());
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemSLHClickListener(new VipMembersOrderAdapter.OnItemSLHClickListener() {
            @Override
            public void OnItemSLHClick(final int position, ImageView imageView) {
                mTopRightMenu = new TopRightMenu(getActivity());
                final List<MenuItem> menuItems = new ArrayList<>();
                menuItems.add(new MenuItem("    投诉工匠"));

                // Statuses 1, 2, 3, 4, 5, 9 and 100 get a one-item menu that is 135 high. Any
                // other status, for example 6, also gets the second item and a height of 260.
                int status = dataBeans.get(position).getStatus();
                if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 9 || status == 100) {
                    height = 135;
                } else {
                    menuItems.add(new MenuItem("    分享红包"));
                    height = 260;
                }

                mTopRightMenu
                        .setWidth(290)
                        .setHeight(height)
                        .showIcon(showIcon)
                        .dimBackground(dimBg)
                        .needAnimationStyle(needAnim)
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                        .addMenuList(menuItems)
                        .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position2) {
                                // position2 is the menu index, and position is still the order
                                // row. With two items, 0 opens a complaint and 1 shares a reward.
                                // With one item, the only entry opens a complaint.
                                if (menuItems.size() > 1) {
                                    if (position2 == 0) {
                                        Intent intent = new Intent(getActivity(), ComplaintsCraftsmanActivity.class);
                                        intent.putExtra("token_cc", token);
                                        intent.putExtra("artisan_nickname", dataBeans.get(position).getArtisan_nickname());
                                        intent.putExtra("order_id", String.valueOf(dataBeans.get(position).getId()));
                                        startActivity(intent);
                                    } else if (position2 == 1) {
                                        Log.e("dasda", "0123");
                                        OrderHelper.shareReward(getActivity(), String.valueOf(dataBeans.get(position).getId()), "1");
                                    }
                                } else if (menuItems.size() == 1) {
                                    Intent intent = new Intent(getActivity(), ComplaintsCraftsmanActivity.class);
                                    intent.putExtra("token_cc", token);
                                    intent.putExtra("artisan_nickname", dataBeans.get(position).getArtisan_nickname());
                                    intent.putExtra("order_id", String.valueOf(dataBeans.get(position).getId()));
                                    startActivity(intent);
                                }
                            }
                        })
                        .showAsDropDown(imageView, -225, 0);

            }
        });
    }

    /**
     * Shows a two-button dialog. Only the positive button acts, choosing initDelete or initCancel
     * from the button text passed in. The negative button does nothing, and setCanCancel(true)
     * lets the user dismiss the dialog as well. position and dataBeans are fixed when the dialog
     * opens.
     */
    private void initPopupWindow(final String text, String title, String message, String negativeText, String positiveText, final int position, final List<OrderAll.DataBean> dataBeans) {


        SelectDialog.show(getActivity(),
                title,
                message,
                positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (text.equals("删除订单")) {
                            initDelete(position, dataBeans);
                        } else if (text.equals("取消订单")) {
                            initCancel(position, dataBeans);
                        }

                    }
                },
                negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).setCanCancel(true);
    }


    private void initMessageDialog(String title, String message, String positiveText) {
        MessageDialog.show(getActivity(), title, message, positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Sends the order id to the cancel endpoint. On code "1" the row is not edited in place;
     * ReshDatas reloads the full list, so the adapter is rebuilt from server data.
     */
    private void initCancel(int position, List<OrderAll.DataBean> dataBeans) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", String.valueOf(dataBeans.get(position).getId()));

        OkGo.<String>post(Contacts.order_member_cancel)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // This closes the wait dialog opened in onBefore; onError closes it too.
                        WaitDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(s);
                            // The server msg is shown both on success and on failure; only success
                            // triggers the reload.
                            if (object.getString("code").equals("1")) {
                                ToastUtils.showShortToast(getActivity(), object.getString("msg"));
                                ReshDatas();

                            } else {
                                ToastUtils.showShortToast(getActivity(), object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onBefore(BaseRequest request) {
                        WaitDialog.show(getActivity(), "请稍候...");
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }


                });

    }

    /**
     * position is the index captured when the dialog opened. That order's row is removed only
     * after the server returns code "1".
     */
    private void initDelete(final int position, List<OrderAll.DataBean> dataBeans) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", String.valueOf(dataBeans.get(position).getId()));
        // Holding the row object lets its index be looked up again with indexOf when the reply
        // arrives, instead of reusing position, which can shift if rows were removed in the
        // meantime.
        final OrderAll.DataBean item = dataBeans.get(position);

        OkGo.<String>post(Contacts.order_member_delete)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Success removes the row without a toast. Failure shows the server msg
                        // and leaves the list unchanged.
                        WaitDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("1")) {
                                adapter.removeData(dataBeans.indexOf(item));
                            } else {
                                ToastUtils.showShortToast(getActivity(), object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onBefore(BaseRequest request) {
                        WaitDialog.show(getActivity(), "请稍候...");
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }


                });
    }


    /**
     * Asks the server for the artisan's number (type "1", subject_id set to the uid). On code "1"
     * it shows a dialog titled with the nickname and the number. Its "呼叫" button passes the same
     * number to utils.call, and "取消" does nothing.
     */
    private void initCallPhone(String artisan_uid, final String Artisan_nickname) {

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", "1");
        map.put("subject_id", artisan_uid);

        OkGo.<String>post(Contacts.getphone)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WaitDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("1")) {
                                // The whole response is parsed a second time into
                                // TwoSidesGetPhoneNumber. getData().getMobile() supplies both the
                                // displayed text and the number that is dialed.
                                final TwoSidesGetPhoneNumber phoneNumber = new Gson().fromJson(s, TwoSidesGetPhoneNumber.class);

                                SelectDialog.show(getActivity(),
                                        "工匠" + "-" + Artisan_nickname,
                                        phoneNumber.getData().getMobile(),
                                        "呼叫",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                utils.call(phoneNumber.getData().getMobile(), getActivity());
                                            }
                                        },
                                        "取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        }).setCanCancel(true);

                            } else {
                                ToastUtils.showShortToast(getActivity(), object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onBefore(BaseRequest request) {
                        WaitDialog.show(getActivity(), "请稍候...");
                        super.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }


                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the detail and evaluation screens use request code 1. Only result code 1 reloads,
        // so a screen that finishes with Activity.RESULT_OK (-1) does not trigger this path;
        // onResume still reloads afterwards.
        if (requestCode == 1) {
            if (resultCode == 1) {
                ReshDatas();
            }

        }
    }

    /**
     * The no-argument Handler posts to the looper of the calling thread. The runnable sleeps 100
     * ms on that thread and then calls initOkHttpOrder, which fetches page 1 again and rebuilds
     * the adapter.
     */
    private void ReshDatas() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                initOkHttpOrder();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreateView has already
        // started a load, so the first display sends two list requests. Returning from any screen
        // this fragment started also reloads.
        initOkHttpOrder();
    }

}
