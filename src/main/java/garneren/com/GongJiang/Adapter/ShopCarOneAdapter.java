/*
 * Lists shopping cart contents grouped by shop, one row per shop with a nested RecyclerView driven
 * by a new ShopCarTwoAdapter for that shop's cart lines. The child adapter reports quantity and
 * selection changes back through listeners, and the row recomputes its total and whole-shop
 * checkbox from the lists it receives. The shop checkbox pushes its state down through
 * checkStatus. The delete button sends the selected goods ids to ShopCartHelper and removes the
 * shop or its lines once the server reports success. The order button packs the selected lines
 * into a PreOrderBean. Whether a shop is open (opening status id 1) decides styling, totals and
 * whether ordering is allowed.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GongJiang.Gson.ShopCarDelectNumber;
import garneren.com.GongJiang.Gson.ShoppingCar;
import garneren.com.GongJiang.preorder.bean.PreOrderBean;
import garneren.com.GongJiang.shopcart.ShopCartHelper;
import garneren.com.GongJiang.shopcart.interfaces.DelectShopCartInterface;
import garneren.com.R;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.UIHelper;

public class ShopCarOneAdapter extends RecyclerView.Adapter<ShopCarOneAdapter.ViewHolder> {
    private Context context;
    private List<ShoppingCar.DataBean> dataBeans;
    /**
     * Overwritten by the child callbacks with the lists from whichever shop reported last; they
     * are shared by all rows, not kept per shop.
     */
    private List<String> select_list = new ArrayList<>();
    private List<String> select_list_position = new ArrayList<>();
   /**
    * Hidden, and tv_right_button greyed, when the last remaining shop is deleted.
    */
   private SmartRefreshLayout refreshLayout;
   private TextView tv_right_button;
    /**
     * dataBeans is kept by reference, so removals made here change the caller's list as well.
     */
    public ShopCarOneAdapter(Context context, List<ShoppingCar.DataBean> dataBeans, SmartRefreshLayout refreshLayout, TextView tv_right_button) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.refreshLayout = refreshLayout;
        this.tv_right_button = tv_right_button;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate_layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopcar_one, parent, false);
        ShopCarOneAdapter.ViewHolder viewHolderBase = new ShopCarOneAdapter.ViewHolder(inflate_layout);
        return viewHolderBase;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopCarOneAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.tv_shop_name.setText(dataBeans.get(position).getShop_name());
        // Holders are reused, so the total and the shop checkbox are reset on every bind before
        // the status styling is applied.
        viewHolder.tv_shop_price.setText("0.0");
        viewHolder.checkbox.setChecked(false);
        // Closed shop: greyed footer, with the status label and iv_focused shown; the checkbox
        // stays visible.
        if (dataBeans.get(position).getOpening_status().getId() != 1) {
            viewHolder.tv_pay_order.setBackgroundResource(R.drawable.new_3_c0c0c0_null);
            viewHolder.tv_zongji.setTextColor(Color.parseColor("#919191"));
            viewHolder.tv_shop_price.setTextColor(Color.parseColor("#919191"));
            viewHolder.tv_yuan.setTextColor(Color.parseColor("#919191"));
            viewHolder.tv_opening_status.setVisibility(View.VISIBLE);
            viewHolder.iv_focused.setVisibility(View.VISIBLE);
            viewHolder.checkbox.setVisibility(View.VISIBLE);

        } else if (dataBeans.get(position).getOpening_status().getId() == 1) {
            // Collects the indices of lines whose is_show is not 1; if that covers every line,
            // nothing in the open shop can be bought. An empty cart gives 0 == 0 and also takes
            // the greyed branch, which hides the checkbox.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < dataBeans.get(position).getCarts().size(); i++) {
                if (dataBeans.get(position).getCarts().get(i).getIs_show() != 1) {
                    list.add(String.valueOf(i));
                }
            }
            if (list.size() == dataBeans.get(position).getCarts().size()) {
                viewHolder.tv_pay_order.setBackgroundResource(R.drawable.new_3_c0c0c0_null);
                viewHolder.tv_zongji.setTextColor(Color.parseColor("#919191"));
                viewHolder.tv_shop_price.setTextColor(Color.parseColor("#919191"));
                viewHolder.tv_yuan.setTextColor(Color.parseColor("#919191"));
                viewHolder.iv_focused.setVisibility(View.VISIBLE);
                viewHolder.checkbox.setVisibility(View.GONE);
            } else {
                // At least one line has is_show 1, so the row gets the orange styling and a usable
                // checkbox.
                viewHolder.tv_pay_order.setBackgroundResource(R.drawable.new_3_ff632c_null);
                viewHolder.tv_zongji.setTextColor(Color.parseColor("#000000"));
                viewHolder.tv_shop_price.setTextColor(Color.parseColor("#FF632C"));
                viewHolder.tv_yuan.setTextColor(Color.parseColor("#FF632C"));
                viewHolder.iv_focused.setVisibility(View.GONE);
                viewHolder.checkbox.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_opening_status.setVisibility(View.GONE);
        }

        // A new child adapter and layout manager are built on every bind, so any selection held by
        // the child is not kept across rebinds. Besides the shop's cart lines and status id, the
        // child also receives the whole shop list and this row's position.
        final ShopCarTwoAdapter shopCarTwoAdapter = new ShopCarTwoAdapter(context, dataBeans.get(position).getCarts(), dataBeans.get(position).getOpening_status().getId(), dataBeans, position,refreshLayout,tv_right_button);
        // Per-row pair of lists: slot 0 holds the child's select_list (goods ids when filled by
        // the shop checkbox), slot 1 the selected line positions as strings; the callbacks below
        // replace both slots.
        final List<List<String>> row_lists = new ArrayList<>();
        row_lists.add(new ArrayList<String>());
        row_lists.add(new ArrayList<String>());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView_son.setLayoutManager(manager);
        viewHolder.recyclerView_son.setAdapter(shopCarTwoAdapter);
        shopCarTwoAdapter.setAddSubStractListener(new ShopCarTwoAdapter.AddSubStractListener() {
            @Override
            public int onNumChange(int position_son, String item, String state, List<String> select_list, List<String> select_list_position) {
                ShopCarOneAdapter.this.select_list = select_list;
                ShopCarOneAdapter.this.select_list_position = select_list_position;
                row_lists.set(0, select_list);
                row_lists.set(1, select_list_position);
                CalculateTotalPrice(viewHolder, position, select_list, select_list_position);
                return position_son;
            }
        });
        shopCarTwoAdapter.setOnDelectItemAllClickListener(new ShopCarTwoAdapter.OnDelectItemAllClickListener() {
            @Override
            public void OnDelectItemAllClick(int position) {
                removeData(position);
            }
        });
        shopCarTwoAdapter.setOnItemCheckedChangeListener(new ShopCarTwoAdapter.OnItemCheckedChangeListener() {
            @Override
            public void OnItemCheckedChange(List<String> select_list, List<String> select_list_position) {
                ShopCarOneAdapter.this.select_list = select_list;
                ShopCarOneAdapter.this.select_list_position = select_list_position;
                row_lists.set(0, select_list);
                row_lists.set(1, select_list_position);
                // The delete button is shown only while at least one line is selected.
                if (select_list.size() > 0) {
                    viewHolder.tv_item_delect.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_item_delect.setVisibility(View.GONE);
                }
                CalculateTotalPrice(viewHolder, position, select_list, select_list_position);
            }
        });
        viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both slots are cleared first. When checking, slot 0 is refilled with every
                // line's goods id and the shop's full price is shown directly, while slot 1 stays
                // empty.
                row_lists.get(0).clear();
                row_lists.get(1).clear();
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    viewHolder.tv_shop_price.setText(dataBeans.get(position).getShop_price());
                    viewHolder.tv_item_delect.setVisibility(View.VISIBLE);
                    for (int i = 0; i < dataBeans.get(position).getCarts().size(); i++) {
                        row_lists.get(0).add(dataBeans.get(position).getCarts().get(i).getGoods_id() + "");
                    }
                } else {
                    viewHolder.tv_shop_price.setText("0");
                    viewHolder.tv_item_delect.setVisibility(View.GONE);
                }
                // checkStatus then pushes the checked state down to the child's lines.
                shopCarTwoAdapter.checkStatus(cb.isChecked());
            }
        });
        viewHolder.tv_item_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> list = new ArrayList<>();
                final List list_position = new ArrayList<>();
                // The child's selection map is keyed by a string, then by line index, with true
                // marking a selected line; each true index adds its position and that line's goods
                // id.
                Map<String, HashMap<Integer, Boolean>> map = shopCarTwoAdapter.getIsSelectedMap();
                for (String key : map.keySet()) {
                    HashMap<Integer, Boolean> tempMap = map.get(key);
                    for (Integer key_son : tempMap.keySet()) {
                        Boolean value = tempMap.get(key_son);
                        Log.e("sdadasd", key + "  " + key_son + "   " + value);
                        if (value) {
                            list_position.add(key_son);
                            list.add(String.valueOf(dataBeans.get(position).getCarts().get(key_son).getGoods_id()));
                        }
                    }
                    Collections.reverse(list_position);
                }

                // With nothing selected only a toast is shown and no request is sent.
                if (list.size() > 0) {
                    // Keeping the bean rather than the position lets the success callback find the
                    // row's current index with indexOf, since other rows may have been removed in
                    // the meantime.
                    final ShoppingCar.DataBean item = dataBeans.get(position);
                    ShopCartHelper.DelectShopCarNumData(context, list, dataBeans.get(position).getCarts(),
                            new DelectShopCartInterface() {
                                @Override
                                public void onDelectShopCarSuccess(String msg, String add_type, String delect_type) {
                                    ShopCarDelectNumber shopCarDelectNumber = new Gson().fromJson(msg, ShopCarDelectNumber.class);
                                    // Only code 1 in the parsed reply changes anything; any other
                                    // code leaves the data and UI untouched.
                                    if (shopCarDelectNumber.getCode() == 1) {
                                        // delect_type, supplied by the helper, chooses between
                                        // dropping the whole shop ("all") and dropping only the
                                        // selected lines ("multiple").
                                        if (delect_type.equals("all")) {
                                            // Removing the last shop leaves the cart empty, so the
                                            // list container is hidden and the right button
                                            // greyed.
                                            if (dataBeans.size() == 1) {
                                                refreshLayout.setVisibility(View.GONE);
                                                tv_right_button.setTextColor(Color.parseColor("#B9B9B9"));
                                            }
                                            removeData(dataBeans.indexOf(item));
                                        }else if(delect_type.equals("multiple")){
                                            // Each collected position is handed to the child
                                            // adapter's removeData.
                                            for (int i = 0; i < list_position.size(); i++) {
                                                Log.e("list_position",list_position.get(i)+"");
                                                item.getCarts().remove(list_position.get(i));
                                                shopCarTwoAdapter.removeData((Integer) list_position.get(i));
                                            }
                                        }
                                        // A full refresh follows either branch, rebinding the rows
                                        // and rebuilding their child adapters.
                                        notifyDataSetChanged();
                                        viewHolder.tv_item_delect.setVisibility(View.GONE);
                                        // The stored cart count is updated from the reply's num.
                                        ShopCartHelper.updateCartNum(context, shopCarDelectNumber.getData().getNum());
                                    }
                                }
                            });

                } else {
                    ToastUtil.showShortToast("请选择要删除的商品");
                }
            }
        });
        viewHolder.tv_pay_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders are built only for open shops; a closed shop only shows a toast.
                if (dataBeans.get(position).getOpening_status().getId() == 1) {
                    // Raw list of selected line indices, cast back to Integer when read below.
                    List list = new ArrayList<>();
                    Map<String, HashMap<Integer, Boolean>> map = shopCarTwoAdapter.getIsSelectedMap();
                    for (String key : map.keySet()) {
                        HashMap<Integer, Boolean> tempMap = map.get(key);
                        for (Integer key_son : tempMap.keySet()) {
                            Boolean value = tempMap.get(key_son);
                            Log.e("sdadasd", key + "  " + key_son + "   " + value);
                            if (value) {
                                list.add(key_son);
                            }
                        }
                    }

                    // Each selected index becomes one GoodsBean copying thumb, name, price, unit,
                    // quantity, minimum, goods id and address id; the ids are turned into strings
                    // by appending an empty string.
                    if (list.size() > 0) {
                        PreOrderBean preOrderBean = new PreOrderBean();
                        preOrderBean.setShop_id(String.valueOf(dataBeans.get(position).getShop_id()));
                        preOrderBean.setShop_name(dataBeans.get(position).getShop_name());
                        List<PreOrderBean.GoodsBean> goodsBeanArrayList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            PreOrderBean.GoodsBean goodsBean = new PreOrderBean.GoodsBean();
                            goodsBean.setGoods_url(dataBeans.get(position).getCarts().get((Integer) list.get(i)).getThumb());
                            goodsBean.setGoods_name(dataBeans.get(position).getCarts().get((Integer) list.get(i)).getGoods_name());
                            goodsBean.setGoods_price(dataBeans.get(position).getCarts().get((Integer) list.get(i)).getPrice());
                            goodsBean.setGoods_unit(dataBeans.get(position).getCarts().get((Integer) list.get(i)).getUnit());
                            goodsBean.setGoods_num(dataBeans.get(position).getCarts().get((Integer) list.get(i)).getGoods_number());
                            goodsBean.setGoods_min(dataBeans.get(position).getCarts().get((Integer) list.get(i)).getMin_num());
                            goodsBean.setGoods_id(dataBeans.get(position).getCarts().get((Integer) list.get(i)).getGoods_id() + "");
                            goodsBean.setAddr_id(dataBeans.get(position).getCarts().get((Integer) list.get(i)).getAddr_id() + "");
                            goodsBeanArrayList.add(goodsBean);
                        }
                        preOrderBean.setGoods(goodsBeanArrayList);
                        UIHelper.showPreOrderActivity(context, preOrderBean);
                    } else {
                        ToastUtil.showShortToast("请选择您要购买的商品");
                    }
                } else {
                    ToastUtil.showShortToast("商家尚未营业，不能正常接单");
                }

            }
        });
        viewHolder.ll_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shop header opens that shop's info screen by shop id.
                UIHelper.showShopInfoActivity(context, String.valueOf(dataBeans.get(position).getShop_id()));
            }
        });
    }

    /**
     * Recomputes one shop's total from the selected positions and syncs its checkbox. Open shops
     * compare the selection size with the count of lines whose is_show is 1, and closed shops
     * compare it with all lines, so the box is checked only when every selectable line is
     * selected.
     */
    private void CalculateTotalPrice(ViewHolder viewHolder, int position, List<String> select_list, List<String> select_list_position) {
        if (dataBeans.get(position).getOpening_status().getId() == 1) {
            int number_huoqu = 0;
            for (int i = 0; i < dataBeans.get(position).getCarts().size(); i++) {
                if (dataBeans.get(position).getCarts().get(i).getIs_show() == 1) {
                    number_huoqu++;
                }
            }
            if (select_list.size() == number_huoqu) {
                viewHolder.checkbox.setChecked(true);
            } else {
                viewHolder.checkbox.setChecked(false);
            }
            // Sum of price times quantity over the selected positions, each position being a
            // string index into the cart lines. Example: line "0" at price "2.5" x 2 and line "1"
            // at "1" x 3 give 5.0 + 3.0, shown as "8.0". A price that is not numeric makes
            // Float.valueOf throw NumberFormatException.
            Float shop_price_all = 0.0f;
            for (int i = 0; i < select_list_position.size(); i++) {
                String price = dataBeans.get(position).getCarts().get(Integer.valueOf(select_list_position.get(i))).getPrice();
                int goods_number = dataBeans.get(position).getCarts().get(Integer.valueOf(select_list_position.get(i))).getGoods_number();
                Float price_goods_one = Float.valueOf(price) * goods_number;
                shop_price_all = shop_price_all + price_goods_one;
            }
            viewHolder.tv_shop_price.setText(String.valueOf(shop_price_all));
        } else if (dataBeans.get(position).getOpening_status().getId() != 1) {
            if (select_list.size() == dataBeans.get(position).getCarts().size()) {
                viewHolder.checkbox.setChecked(true);
            } else {
                viewHolder.checkbox.setChecked(false);
            }
            Float shop_price_all = 0.0f;
            for (int i = 0; i < select_list_position.size(); i++) {
                String price = dataBeans.get(position).getCarts().get(Integer.valueOf(select_list_position.get(i))).getPrice();
                int goods_number = dataBeans.get(position).getCarts().get(Integer.valueOf(select_list_position.get(i))).getGoods_number();
                Float price_goods_one = Float.valueOf(price) * goods_number;
                shop_price_all = shop_price_all + price_goods_one;
            }
            viewHolder.tv_shop_price.setText(String.valueOf(shop_price_all));
        }

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Inner, non-static holder for the views of one shop row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_shop_name;
        private TextView tv_opening_status;
        private TextView tv_shop_price;
        private RecyclerView recyclerView_son;
        private TextView tv_item_delect;
        private TextView tv_pay_order;
        private LinearLayout ll_shop_name;
        private TextView tv_zongji;
        private TextView tv_yuan;
        private CheckBox checkbox;
        ImageView iv_focused;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_opening_status = itemView.findViewById(R.id.tv_opening_status);
            tv_shop_price = itemView.findViewById(R.id.tv_shop_price);
            recyclerView_son = itemView.findViewById(R.id.recyclerView_son);
            tv_item_delect = itemView.findViewById(R.id.tv_item_delect);
            tv_pay_order = itemView.findViewById(R.id.tv_pay_order);
            ll_shop_name = itemView.findViewById(R.id.ll_shop_name);
            tv_zongji = itemView.findViewById(R.id.tv_zongji);
            tv_yuan = itemView.findViewById(R.id.tv_yuan);
            checkbox = itemView.findViewById(R.id.checkbox);
            iv_focused = itemView.findViewById(R.id.iv_focused);

        }
    }

    /**
     * Removes the shop at position. The animated removal is followed by a full refresh so that
     * every row rebinds and its listeners capture the shifted positions.
     */
    public void removeData(int position) {
        dataBeans.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


}
