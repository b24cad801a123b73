/*
 * Shows the same introduction layout as DetailntroductionFragment, but for a
 * BaiXiaoShengGson.DataBean handed in through the constructor. Only the first text view is filled,
 * with the record's getCname value; the second keeps whatever the layout gives it.
 */
package garneren.com.GongJiang.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garneren.com.GongJiang.Gson.BaiXiaoShengGson;
import garneren.com.R;

@SuppressLint("ValidFragment")
public class DetailntroductionFragment2 extends Fragment {


    private BaiXiaoShengGson.DataBean gongjiang;

    private TextView tv_gongjiang_jieshao_quyu;
    private TextView tv_gongjiangdetail_jeishao;

    @SuppressLint("ValidFragment")
    public DetailntroductionFragment2(BaiXiaoShengGson.DataBean gongjiang) {
        this.gongjiang = gongjiang;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detailntroduction, container, false);

        initUI(view);
        return view;
    }

    /**
     * Both views are looked up, but only the first receives text from the record; a null record
     * throws here.
     */
    private void initUI(View view) {
        TextView tv_gongjiang_jieshao_gongzhong = (TextView) view.findViewById(R.id.tv_gongjiang_jieshao_gongzhong);
        TextView tv_gongjiang_jieshao_jieshap = (TextView) view.findViewById(R.id.tv_gongjiang_jieshao_jieshap);
        tv_gongjiang_jieshao_gongzhong.setText(gongjiang.getCname());


    }


}
