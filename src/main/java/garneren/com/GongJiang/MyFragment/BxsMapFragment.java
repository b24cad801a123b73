/*
 * Inflates fragment_bxs_map and does nothing else; a position can be passed in through the
 * constructor.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garneren.com.R;

@SuppressLint("ValidFragment")
public class BxsMapFragment extends Fragment {
    View inflate;
    /**
     * The field is static, so its value is shared by every instance, and each constructor call
     * overwrites it.
     */
    private static int position;
    public BxsMapFragment() {
    }

    public BxsMapFragment(int position) {
        this.position=position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_bxs_map, container, false);
        return inflate;
    }

    public static Fragment newInstance(String context) {
        Bundle args = new Bundle();
        args.putString("ARGS", context);
        // Passes in whatever position was stored last by any constructor call, and stores the
        // string argument under "ARGS".
        BxsMapFragment fragment =new BxsMapFragment(position);
        fragment.setArguments(args);
        return fragment;
    }
}
