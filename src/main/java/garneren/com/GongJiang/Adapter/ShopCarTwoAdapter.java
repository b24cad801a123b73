/*
 * Binds one shop's cart items to rows. It tracks which rows are checked and lets the user change a
 * quantity or delete an item through server calls. Selection state is shared across three
 * structures: selected_map (row index to checked flag, also registered under the shop id in
 * preant_selected_map), and two parallel string lists of checked goods ids and row positions. The
 * two lists are pushed to OnItemCheckedChangeListener whenever they change. Quantity changes reach
 * the server first through updateEditsNumber; only on success are the bean, goodsMap and the row's
 * number text updated, and that text change makes the row's watcher ask AddSubStractListener for a
 * count. Deletions go through ShopCartHelper and then removeData, which reindexes the selection
 * state, or through OnDelectItemAllClickListener when a shop loses its last item.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.ShopCarDelectNumber;
import garneren.com.GongJiang.Gson.ShoppingCar;
import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.GongJiang.shopcart.ShopCartHelper;
import garneren.com.GongJiang.shopcart.interfaces.DelectShopCartInterface;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.util.GlideUtils;
import garneren.com.util.UIHelper;
import garneren.com.util.ViewDrawUtils;

public class ShopCarTwoAdapter extends RecyclerView.Adapter<ShopCarTwoAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Rows shown by this adapter; an index in this list is the position used as key in
     * selected_map and stored in SelectList_postion.
     */
    private List<ShoppingCar.DataBean.CartsBean> mCartsBeans;
    /**
     * Shop status fixed at construction: 1 lets each row follow its own is_show flag, any other
     * value greys every row and its stepper icons.
     */
    private int opening_status;
    private OnItemCheckedChangeListener onItemCheckedChangeListener;
    private OnDelectItemAllClickListener onDelectItemAllClickListener;
    /**
     * Must be set before any quantity text changes, because the row watcher calls it without a
     * null check.
     */
    public AddSubStractListener addSubStractListener;
    /**
     * Parallel with SelectList_postion: entry k of each list describes the same checked row, both
     * kept as strings.
     */
    private List<String> SelectList_id = new ArrayList<>();
    private List<String> SelectList_postion = new ArrayList<>();
    /**
     * Last known quantity per goods id, written on every bind and after each confirmed add or
     * subtract, and read by the stepper buttons and the watcher.
     */
    private Map<String,Integer> goodsMap = new HashMap<>();
    /**
     * Holds a reference to the same selected_map instance, so later writes to selected_map are
     * visible through this map too.
     */
    private Map<String,HashMap<Integer, Boolean>> preant_selected_map = new HashMap<>();//标记店铺所有商品的选中状态
    HashMap<Integer, Boolean> selected_map = new HashMap<>();//标记每个商品的选中状态
    private  List<ShoppingCar.DataBean> mDataBeans;
    /**
     * Index of this shop in mDataBeans, fixed at construction.
     */
    private int position_parent;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_right_button;

    /**
     * Seeds one false flag per cart of data[i], so every row starts unchecked and onBindViewHolder
     * finds a flag for each position; this relies on that cart list being as long as mCartsBeans.
     */
    public ShopCarTwoAdapter(Context mContext, List<ShoppingCar.DataBean.CartsBean> mCartsBeans, int opening_status, List<ShoppingCar.DataBean> data, int i, SmartRefreshLayout refreshLayout, TextView tv_right_button) {

        this.mContext = mContext;
        this.mCartsBeans = mCartsBeans;
        this.opening_status = opening_status;
        this.mDataBeans = data;
        this.position_parent = i;
        this.refreshLayout = refreshLayout;
        this.tv_right_button = tv_right_button;
        //初始化所有的状态为false
        for (int j = 0; j < data.get(i).getCarts().size(); j++) {
            selected_map.put(j,false);
        }
        preant_selected_map.put(String.valueOf(data.get(i).getShop_id()),selected_map);
    }
    /**
     * Returns the adapter's own map, so callers see and can change the live selection state.
     */
    public Map<String, HashMap<Integer, Boolean>> getIsSelectedMap(){
        return preant_selected_map;
    }

    /**
     * Selects or clears every row, then rebinds all rows so the checkboxes show the new flags.
     */
    public void checkStatus(boolean isChecked){
        initData(isChecked,mDataBeans,position_parent);
        notifyDataSetChanged();
    }

    /**
     * Example: an open shop (status id 1) whose carts have is_show 1, 0, 1 gives flags {0:true,
     * 1:false, 2:true}, the goods ids of carts 0 and 2, and positions "0" and "2". When the shop
     * isn't open, every row is selected whatever its is_show; unchecking sets every flag false and
     * leaves both lists empty.
     */
    public void initData(boolean isChecked, List<ShoppingCar.DataBean> data, int i) {
        // Rebuilt from scratch, so repeated select-all calls don't add duplicate entries.
        SelectList_id.clear();
        SelectList_postion.clear();
        for (int j = 0; j < data.get(i).getCarts().size(); j++) {
            if (isChecked) {
                if (data.get(i).getOpening_status().getId() == 1) {
                    if (data.get(i).getCarts().get(j).getIs_show() == 1) {
                        selected_map.put(j,true);
                        SelectList_id.add(data.get(i).getCarts().get(j).getGoods_id()+"");
                        SelectList_postion.add(j+"");
                    }else {
                        selected_map.put(j,false);
                    }
                }else {
                    selected_map.put(j,true);
                    SelectList_id.add(data.get(i).getCarts().get(j).getGoods_id()+"");
                    SelectList_postion.add(j+"");
                }
            }else {
                selected_map.put(j,false);
                SelectList_id.clear();
                SelectList_postion.clear();
            }
        }
        // Re-registers the same map instance under this shop's id.
        preant_selected_map.put(String.valueOf(data.get(i).getShop_id()),selected_map);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopcar_two, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ViewDrawUtils.viewWidthFindHeight(holder.iv_thumb, 1.0);
        GlideUtils.roundTrans(mCartsBeans.get(position).getThumb(), holder.iv_thumb, 2);
        holder.tv_goods_name.setText(mCartsBeans.get(position).getGoods_name());
        holder.tv_description.setText(mCartsBeans.get(position).getDescription());
        holder.tv_price_unit.setText(mCartsBeans.get(position).getPrice()+mCartsBeans.get(position).getUnit());
        // The previous bind's watcher is detached before setting the number, so this setText
        // doesn't call the listener with another row's goods id.
        if (holder.numWatcher != null) {
            holder.tv_num.removeTextChangedListener(holder.numWatcher);
        }
        holder.tv_num.setText(String.valueOf(mCartsBeans.get(position).getGoods_number()));
        // Seeds the stepper's working count from the bean on every bind.
        goodsMap.put(String.valueOf(mCartsBeans.get(position).getGoods_id()),mCartsBeans.get(position).getGoods_number());
        // Closed shop: every row is greyed and gets gray stepper icons.
        if (opening_status !=1){
            holder.iv_alpha.setVisibility(View.VISIBLE);
            holder.tv_goods_name.setTextColor(Color.parseColor("#919191"));
            holder.tv_description.setTextColor(Color.parseColor("#919191"));
            holder.tv_price_unit.setTextColor(Color.parseColor("#919191"));

            holder.iv_subtract.setImageResource(R.mipmap.newdecreasegray);
            holder.iv_add.setImageResource(R.mipmap.newincreasegray);
        }else if (opening_status == 1) {

            // Unavailable item in an open shop: greyed, with stepper and checkbox hidden and the
            // delete marker shown in their place.
            if (mCartsBeans.get(position).getIs_show() == 0) {
                holder.iv_alpha.setVisibility(View.VISIBLE);
                holder.tv_goods_name.setTextColor(Color.parseColor("#919191"));
                holder.tv_description.setTextColor(Color.parseColor("#919191"));
                holder.tv_price_unit.setTextColor(Color.parseColor("#919191"));

                holder.add_substract.setVisibility(View.GONE);
                holder.tv_goods_delect.setVisibility(View.VISIBLE);//显示删除标识
                holder.tv_goods_state.setVisibility(View.VISIBLE);//显示删除标识
                holder.checkbox_son.setVisibility(View.GONE);//隐藏
                holder.iv_focusable.setVisibility(View.VISIBLE);
            } else if (mCartsBeans.get(position).getIs_show() == 1) {
                // Available item: normal colours, with stepper and checkbox shown again, since a
                // recycled row may carry the unavailable layout.
                holder.iv_alpha.setVisibility(View.GONE);
                holder.tv_goods_name.setTextColor(Color.parseColor("#000000"));
                holder.tv_description.setTextColor(Color.parseColor("#000000"));
                holder.tv_price_unit.setTextColor(Color.parseColor("#000000"));

                holder.add_substract.setVisibility(View.VISIBLE);
                holder.tv_goods_delect.setVisibility(View.GONE);
                holder.tv_goods_state.setVisibility(View.GONE);
                holder.checkbox_son.setVisibility(View.VISIBLE);//显示
                holder.iv_focusable.setVisibility(View.GONE);

            }
        }

        // Opens the goods detail page with the item's shop id and goods id.
        holder.ll_goods_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UIHelper.showGoodsDetailsActivity(mContext,String.valueOf(mCartsBeans.get(position).getShop_id()),String.valueOf(mCartsBeans.get(position).getGoods_id()));
            }
        });
       //监听子item的
       holder.checkbox_son.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               //单选，修改布尔值
               selected_map.put(position,((CheckBox) view).isChecked());
               // The flag for this position is already stored; the id and position strings are
               // added or removed as a pair so both lists keep matching indexes, which removeData
               // depends on.
               if (((CheckBox) view).isChecked()) {
                   SelectList_id.add(mCartsBeans.get(position).getGoods_id()+""); //把id的集合码
                   SelectList_postion.add(position+""); //把位置的集合码
               } else {

                   SelectList_id.remove(mCartsBeans.get(position).getGoods_id() + "");
                   SelectList_postion.remove(position+"");
               }
               if (onItemCheckedChangeListener != null) {
                   // Receives the live lists, not copies.
                   onItemCheckedChangeListener.OnItemCheckedChange(SelectList_id,SelectList_postion);
               }
               //用来存储每个parent里的child的选择状态
               preant_selected_map.put(String.valueOf(mDataBeans.get(position_parent).getShop_id()),selected_map);
           }
       });
       //根据isSelected来设置checkbox的选中状况
       holder.checkbox_son.setChecked(selected_map.get(position));

        //删除失效商品
        holder.tv_goods_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Asks the server to delete this unavailable item by its goods id.
                List<String> cartids = new ArrayList<String>();
                cartids.add(mCartsBeans.get(position).getGoods_id() + "");//购物车个字段
                // Item and shop are captured as objects so the callback can find their current
                // index with indexOf, because earlier removals may have shifted the bound
                // position.
                final ShoppingCar.DataBean.CartsBean item = mCartsBeans.get(position);
                final ShoppingCar.DataBean shop = mDataBeans.get(position_parent);
                ShopCartHelper.DelectShopCarNumData(mContext, cartids, mCartsBeans, new DelectShopCartInterface() {
                    @Override
                    public void onDelectShopCarSuccess(String data, String info, String msg) {

                        ShopCarDelectNumber shopCarDelectNumber = new Gson().fromJson(data, ShopCarDelectNumber.class);
                        // Local state changes only when the server replies with code 1.
                        if (shopCarDelectNumber.getCode() == 1) {

                            if (mDataBeans.size() == 1) {//只有一个商铺

                                // Last item of the only shop: the list is hidden and the right
                                // button greyed before the row is removed, leaving an empty cart.
                                if (mCartsBeans.size() == 1) {//只有这一个商品 就是空
                                    refreshLayout.setVisibility(View.GONE);
                                    tv_right_button.setTextColor(Color.parseColor("#B9B9B9"));
                                }
                                removeData(mCartsBeans.indexOf(item));

                            }else {
                                if (mCartsBeans.size() == 1) {//只有一个商品
                                    // Last item of one of several shops: the listener handles
                                    // removing the whole shop group, so it must be set.
                                    onDelectItemAllClickListener.OnDelectItemAllClick(mDataBeans.indexOf(shop));
                                }else {
                                    removeData(mCartsBeans.indexOf(item));
                                }
                            }

                            // Updates the cart count with the total reported by the server.
                            ShopCartHelper.updateCartNum(mContext, shopCarDelectNumber.getData().getNum());
                        }
                    }
                });
            }
        });
        /**
         * 加减监听
         */

        int min_num = mCartsBeans.get(position).getMin_num();//限购
        final String goods_id = String.valueOf(mCartsBeans.get(position).getGoods_id());
        final String goods_price = mCartsBeans.get(position).getPrice();
        // Sets the stepper icons for the bound quantity and min_num before any click.
        GoodsHelper.getInstance().changeAsNew(mCartsBeans.get(position).getGoods_number(),min_num,0,holder.iv_subtract,holder.iv_add);
        holder.ll_substract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<String> cartids = new ArrayList<String>();
                cartids.add(mCartsBeans.get(position).getGoods_id() + "");//购物车个字段
                // changeAs decides whether the current quantity may drop further given min_num;
                // when it may not, the button deletes the item instead of subtracting.
                boolean change = GoodsHelper.getInstance().changeAs("subtract", goodsMap.get(goods_id), min_num,0);
                if (change) {
                    // Example: goodsMap holds 3, the server is asked for 2, and on success the
                    // bean gets 2, goodsChangeNum stores 2 in goodsMap and the text shows 2, which
                    // fires the watcher.
                    updateEditsNumber(goodsMap.get(goods_id) - 1, position, new EditsNumberCallback() {
                        @Override
                        public void editsNumberClick(int number) {

                            mCartsBeans.get(position).setGoods_number(number);
                            int i = goodsChangeNum("subtract",goods_id, goodsMap.get(goods_id), min_num, 0,position);
                            holder.tv_num.setText(String.valueOf(i));
                        }
                    });
                }else {
                    //删除
                    final ShoppingCar.DataBean.CartsBean item = mCartsBeans.get(position);
                    // The deletion follows the same shop and item cases as the delete marker
                    // above.
                    final ShoppingCar.DataBean shop = mDataBeans.get(position_parent);
                    ShopCartHelper.DelectShopCarNumData(mContext, cartids, mCartsBeans, new DelectShopCartInterface() {
                        @Override
                        public void onDelectShopCarSuccess(String data, String info, String msg) {

                            ShopCarDelectNumber shopCarDelectNumber = new Gson().fromJson(data, ShopCarDelectNumber.class);
                            if (shopCarDelectNumber.getCode() == 1) {

                                if (mDataBeans.size() == 1) {//只有一个商铺

                                    if (mCartsBeans.size() == 1) {//只有这一个商品 就是空
                                        refreshLayout.setVisibility(View.GONE);
                                        tv_right_button.setTextColor(Color.parseColor("#B9B9B9"));
                                    }
                                    removeData(mCartsBeans.indexOf(item));

                                }else {
                                    if (mCartsBeans.size() == 1) {//只有一个商品
                                        onDelectItemAllClickListener.OnDelectItemAllClick(mDataBeans.indexOf(shop));
                                    }else {
                                        removeData(mCartsBeans.indexOf(item));
                                    }
                                }
                                ShopCartHelper.updateCartNum(mContext,shopCarDelectNumber.getData().getNum());
                            }
                        }
                    });
                }
            }
        });
        holder.ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Adding has no local check before the request; goodsChangeNum checks
                // changeAs("add", ...) only after the server accepts, returning the unchanged
                // count if the helper refuses.
                updateEditsNumber(goodsMap.get(goods_id) + 1, position, new EditsNumberCallback() {
                    @Override
                    public void editsNumberClick(int number) {
                        mCartsBeans.get(position).setGoods_number(number);
                        int i = goodsChangeNum("add", goods_id,goodsMap.get(goods_id), min_num,0,position);
                        holder.tv_num.setText(String.valueOf(i));
                    }
                });
            }
        });

        // The listener added here replaces the one from the previous bind, so a recycled row's
        // text view keeps a single watcher.
        holder.tv_num.addTextChangedListener(holder.numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = 0;
                // goodsMap already holds the new count here, because goodsChangeNum runs before
                // setText; the listener's returned number decides the stepper icons.
                number = addSubStractListener.onNumChange(goodsMap.get(goods_id),goods_id, goods_price,SelectList_id,SelectList_postion);
                GoodsHelper.getInstance().changeAsNew(number,min_num,0,holder.iv_subtract,holder.iv_add);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
    /**
     * Removes a row and shifts the selection state down. Example: four rows, flags
     * {0:T,1:F,2:T,3:T}, positions "0","2","3"; removing 1 gives flags {0:T,1:T,2:T} and positions
     * "0","1","2".
     */
    public void removeData(int position) {

        mCartsBeans.remove(position);
        for (int j = position; j < mCartsBeans.size(); j++) {
            // A missing flag for j+1 becomes false instead of null.
            selected_map.put(j, Boolean.TRUE.equals(selected_map.get(j + 1)));
        }
        // After the shift, the old last key equals the new size and is dropped.
        selected_map.remove(mCartsBeans.size());
        // Walks backwards so removing an entry doesn't skip the next one; the id at the same index
        // goes with it.
        for (int j = SelectList_postion.size() - 1; j >= 0; j--) {
            int p = Integer.parseInt(SelectList_postion.get(j));
            if (p == position) {
                SelectList_postion.remove(j);
                if (j < SelectList_id.size()) {
                    SelectList_id.remove(j);
                }
            } else if (p > position) {
                SelectList_postion.set(j, String.valueOf(p - 1));
            }
        }
        if (onItemCheckedChangeListener != null) {
            onItemCheckedChangeListener.OnItemCheckedChange(SelectList_id, SelectList_postion);
        }
        // The full rebind also refreshes click handlers, which captured their row's position when
        // bound.
        notifyItemRemoved(position);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Counts only this shop's carts.
        return mCartsBeans.size();
    }

    /**
     * 单选框的接口
     *
     */
    public interface OnItemCheckedChangeListener {
        void OnItemCheckedChange(List<String> select_id, List<String>select_postion);
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener listener) {
        this.onItemCheckedChangeListener = listener;
    }

    public interface AddSubStractListener {
        /**
         * Returns a quantity that the adapter uses to redraw the row's stepper icons.
         */
        int onNumChange(int num,String goods_id, String price, List<String> select_id, List<String> select_postion);

    }
    public void setAddSubStractListener(AddSubStractListener addSubStractListener){
        this.addSubStractListener = addSubStractListener ;
    }

    public interface OnDelectItemAllClickListener{
        /**
         * Receives the shop's index in the data list.
         */
        void OnDelectItemAllClick(int position);
    }
    public void setOnDelectItemAllClickListener(OnDelectItemAllClickListener listener) {
        this.onDelectItemAllClickListener = listener;
    }

    //点击加减按钮后改变商品购物车中对应的商品的数量,返回的为商品的获得的数量
    public int goodsChangeNum( String state,String goods_id, int goodsNum, int goodsMinBuy,int newMinBuyStatus,int postion) {

        //判断是否可以加减
        boolean change = GoodsHelper.getInstance().changeAs(state, goodsNum, goodsMinBuy,newMinBuyStatus);
        // When the helper forbids the change, goodsMap is left alone and the old count is
        // returned.
        if (!change) {
            return goodsNum;
        }

        // Example: "add" with 4 gives 5, any other state gives 3, and that result is also stored
        // in goodsMap.
        int result = state.equals("add") ? goodsNum + 1 : goodsNum - 1;

        goodsMap.put(goods_id, result);
        return result;
    }

    /**
     * Posts gid and num to the quantity endpoint; the callback runs only from onSuccess, so
     * nothing local changes unless the server accepts.
     */
    private void updateEditsNumber(int number, int position, final EditsNumberCallback editsNumberCallback) {

        Map<String, String> map = new HashMap<>();
        map.put("gid", "" + mCartsBeans.get(position).getGoods_id());
        map.put("num", "" + number);
        OkgoRequest.OkgoPostWay(mContext, Contacts.editshopGoodsNumber, map, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String infos) {

                editsNumberCallback.editsNumberClick(number);

            }
        }, 0);
    }
    //刷新商品数量的回调接口
    public interface EditsNumberCallback {
        void editsNumberClick(int number);
    }

    /**
     * Looks up each row view once; numWatcher keeps the watcher attached to tv_num so the next
     * bind can detach it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;
        ImageView iv_alpha;
        TextView tv_goods_name;
        TextView tv_description;
        TextView tv_price_unit;
        LinearLayout ll_goods_detail;
        TextView tv_num;
        LinearLayout ll_substract;
        LinearLayout ll_add;
        ImageView iv_subtract;
        ImageView iv_add;
        View add_substract;
        TextView tv_goods_delect;
        TextView tv_goods_state;
        CheckBox checkbox_son;
        ImageView iv_focusable;
        TextWatcher numWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            iv_alpha = itemView.findViewById(R.id.iv_alpha);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_price_unit = itemView.findViewById(R.id.tv_price_unit);
            ll_goods_detail = itemView.findViewById(R.id.ll_goods_detail);
            tv_num = itemView.findViewById(R.id.tv_num);
            ll_substract = itemView.findViewById(R.id.ll_substract);
            ll_add = itemView.findViewById(R.id.ll_add);
            iv_subtract = itemView.findViewById(R.id.iv_subtract);
            iv_add = itemView.findViewById(R.id.iv_add);
            add_substract = itemView.findViewById(R.id.add_substract);
            tv_goods_delect = itemView.findViewById(R.id.tv_goods_delect);
            tv_goods_state = itemView.findViewById(R.id.tv_goods_state);
            checkbox_son = itemView.findViewById(R.id.checkbox_son);
            iv_focusable = itemView.findViewById(R.id.iv_focusable);
        }
    }
}
