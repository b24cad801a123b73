/*
 * Shows a fixed layout with no data, inflating it once and returning the same view each time
 * onCreateView runs.
 */
package garneren.com.GouMaiFuWu.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garneren.com.R;

@SuppressLint("ValidFragment")
public class FuWuFragment  extends Fragment {
    private View inflate;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_fu_wu, container, false);


        }


        // A cached view can still be attached to its earlier container, and Android throws when a
        // view that already has a parent is added again, so it is detached first.
        if (inflate.getParent() instanceof ViewGroup) {
            ((ViewGroup) inflate.getParent()).removeView(inflate);
        }
       return inflate;

    }
    public static Fragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", index);
        FuWuFragment fragment = new FuWuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
