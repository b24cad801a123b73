/*
 * Shows the static fragment_praise layout and holds no data. The int constructor ignores its
 * argument, so both constructors produce the same fragment.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garneren.com.R;

//点赞收藏
@SuppressLint("ValidFragment")
public class PraiseFragment extends Fragment {
    private View v;

    public PraiseFragment() {
    }

    @SuppressLint("ValidFragment")
    public PraiseFragment(int pos) {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//进行加载布局
        v=inflater.inflate(R.layout.fragment_praise,container,false);
        return v;
    }
}
