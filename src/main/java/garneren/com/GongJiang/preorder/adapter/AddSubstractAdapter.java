/*
 * Shows each pre-order goods row with its picture, name, unit price, unit and quantity, and lets
 * the user step the quantity down or up. The current count for each goods id lives in goodsMap,
 * which all rows share and which callers can read through getGoodsMap. The plus and minus handlers
 * read the count, ask GoodsHelper whether the step is allowed and write the new count back through
 * goodsChangeNum. Changing the count text fires a TextWatcher that reports the count to
 * addSubStractListener and lets GoodsHelper restyle both buttons, so the listener must be set
 * before the first row is bound.
 */
package garneren.com.GongJiang.preorder.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import garneren.com.GongJiang.goods.util.GoodsHelper;
import garneren.com.GongJiang.preorder.bean.PreOrderBean;
import garneren.com.R;
import garneren.com.Utils.NumberUtils;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.GlideUtils;

public class AddSubstractAdapter extends BaseQuickAdapter<PreOrderBean.GoodsBean,BaseViewHolder> {
    public AddSubStractListener addSubStractListener;
    /**
     * A bind keeps an existing entry, so rebinding a row shows the last clicked count rather
     * than the bean's value.
     */
    private Map<String,Integer> goodsMap=new HashMap<>();
    private String goods_ids="";
    public interface AddSubStractListener{
         /**
          * Receives the count stored for goods_id and its price string; the returned int is what
          * changeAsNew uses to restyle the add and subtract icons.
          */
         int onNumChange(int now_num,String goods_id,String price);
    }
    public  AddSubstractAdapter(){
         super(R.layout.preorder_goods_item);
    }

      public  Map<String,Integer> getGoodsMap(){
            return goodsMap;
      }

    @Override
    protected void convert(BaseViewHolder helper, PreOrderBean.GoodsBean item) {

        GlideUtils.roundTrans( item.getGoods_url(),(ImageView) helper.getView(R.id.iv_goods_avatar),2);
               helper.setText(R.id.tv_goods_name,item.getGoods_name());
               helper.setText(R.id.tv_goods_money,item.getGoods_price());
               helper.setText(R.id.tv_goods_unit,item.getGoods_unit());
           TextView tv_num=helper.getView(R.id.tv_num);
           // The count comes from goodsMap when the id is already there, otherwise from the bean.
           // For example, with price "12.5" and a stored count of 3, the total shows ¥ followed by
           // formatDoubleA(37.5).
           final  int goods_num=goodsMap.containsKey(item.getGoods_id())?goodsMap.get(item.getGoods_id()):item.getGoods_num();
        // Throws NumberFormatException when the price string is not a number.
        final double good_price=Double.parseDouble(item.getGoods_price());
        final TextView tv_all_money=helper.getView(R.id.tv_all_money);
        tv_all_money.setText("¥ "+ NumberUtils.formatDoubleA(good_price*goods_num));

               // goods_min and 0 go to GoodsHelper on every check; how they bound the count is
               // decided there.
               final int min=item.getGoods_min();
        final ImageView mImg_add = helper.getView(R.id.iv_add);
        final ImageView mImg_substract=helper.getView(R.id.iv_subtract);
        final String goods_id=item.getGoods_id();
        final String goods_price=item.getGoods_price();
        // Stored before the listeners are attached, because both click handlers and the watcher
        // unbox goodsMap.get(goods_id) and would throw on a missing entry.
        goodsMap.put(goods_id,goods_num);

               helper.setOnClickListener(R.id.ll_substract, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // Read from the map at click time rather than from the captured goods_num,
                       // so repeated clicks on a row build on each other.
                       int tmp_num=goodsMap.get(goods_id);
                       if (!GoodsHelper.getInstance().changeAs("subtract",tmp_num,min,0))
                       {
                           ToastUtil.showShortToast("该商品不能减少了哟～");
                           return;
                       }
                       // goodsChangeNum stores the new count before the text changes, so the
                       // watcher fired by setText reports the updated value.
                       int new_num=goodsChangeNum("subtract",goods_id,tmp_num);
                       tv_num.setText(String.valueOf(new_num));
                       tv_all_money.setText("¥ "+NumberUtils.formatDoubleA(good_price * new_num));

                   }
               });
               helper.setOnClickListener(R.id.ll_add, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       int tmp_num=goodsMap.get(goods_id);
                       if (!GoodsHelper.getInstance().changeAs("add",tmp_num,min,0))
                       {
                           ToastUtil.showShortToast("该商品不能增加了哟～");
                           return;
                       }
                       // Same order as subtract: store the new count, update the text (which fires
                       // the watcher), then update the row total.
                       int new_num=goodsChangeNum("add",goods_id,tmp_num);
                       tv_num.setText(String.valueOf(new_num));
                       tv_all_money.setText("¥ "+NumberUtils.formatDoubleA(good_price * new_num));
                   }
               });
        // The watcher from an earlier bind is removed, so a recycled row keeps only one watcher.
        Object oldWatcher=tv_num.getTag(R.id.tv_num);
        if (oldWatcher instanceof TextWatcher)
        {
            tv_num.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher=new TextWatcher() {
                   @Override
                   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                   }

                   @Override
                   public void onTextChanged(CharSequence s, int start, int before, int count) {

                       // Passes the map entry rather than the text in s, so the listener gets the
                       // stored count.
                       int now_num=addSubStractListener.onNumChange(goodsMap.get(goods_id),goods_id,goods_price);

                       GoodsHelper.getInstance().changeAsNew(now_num,min,0,mImg_substract,mImg_add);
                   }

                   @Override
                   public void afterTextChanged(Editable s) {

                   }
               };
        tv_num.addTextChangedListener(watcher);
        tv_num.setTag(R.id.tv_num,watcher);

               // Setting the text last fires the new watcher once at bind time. The listener
               // therefore hears each row's starting count, and the buttons are styled before any
               // click.
               tv_num.setText(goods_num+"");


    }
    public void  setAddSubStractListener(AddSubStractListener addSubStractListener)
    {
        this.addSubStractListener=addSubStractListener;
    }
  /**
   * Any operation other than "add" subtracts one, and no bound is checked here, so callers check
   * with GoodsHelper first. For temp 2, "add" stores and returns 3 and "subtract" stores and
   * returns 1.
   */
  public int goodsChangeNum(String operation,String goods_id,int temp)
    {
           int new_num=0;
        if (operation.equals("add"))
         {
            new_num=temp+1;
        }
        else
        {
            new_num=temp-1;
        }

        goodsMap.put(goods_id,new_num);
        return new_num;

    }
}
