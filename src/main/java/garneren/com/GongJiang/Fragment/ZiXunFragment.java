/*
 * Fragment that only inflates its layout and returns it. Its onClick switch has no cases, so
 * clicks have no effect, and newInstance stores a string argument under "ARGS".
 */
package garneren.com.GongJiang.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garneren.com.R;

/**
 * 资讯页，使用首页布局
 */

public class ZiXunFragment extends Fragment implements View.OnClickListener {

    private View inflate;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        inflate = layoutInflater.inflate(R.layout.fragment_shou_ye, viewGroup, false);

        return inflate;
    }

    /**
     * Creates the fragment with the given string in its arguments Bundle.
     */
    public static Fragment newInstance(String agrs) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", agrs);
        ZiXunFragment zixunFragment = new ZiXunFragment();
        zixunFragment.setArguments(bundle);
        return zixunFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

}
