/*
 * Shows an introduction of one record handed in through the constructor: onCreateView inflates the
 * layout and initUI fills two text views, the first with the record's getCname value and the
 * second with its getNote value. The record is read only when the view is created, so it must be
 * set before then.
 */
package garneren.com.GongJiang.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garneren.com.GongJiang.Gson.GongJiangDetailGson;
import garneren.com.R;

@SuppressLint("ValidFragment")
public class DetailntroductionFragment extends Fragment {


    private GongJiangDetailGson.DataBean gongjiang;

    private TextView tv_gongjiang_jieshao_quyu;
    private TextView tv_gongjiangdetail_jeishao;

    @SuppressLint("ValidFragment")
    public DetailntroductionFragment(GongJiangDetailGson.DataBean gongjiang) {

        this.gongjiang = gongjiang;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detailntroduction, container, false);

        initUI(view);
        return view;
    }

    /**
     * The views are looked up locally on each call, and the record is dereferenced directly, so a
     * null record throws here.
     */
    private void initUI(View view) {
        TextView tv_gongjiang_jieshao_gongzhong = (TextView) view.findViewById(R.id.tv_gongjiang_jieshao_gongzhong);
        TextView tv_gongjiang_jieshao_jieshap = (TextView) view.findViewById(R.id.tv_gongjiang_jieshao_jieshap);
        tv_gongjiang_jieshao_gongzhong.setText(gongjiang.getCname());
        tv_gongjiang_jieshao_jieshap.setText(gongjiang.getNote());


    }


}
