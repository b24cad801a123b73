/*
 * Inflates the layout for the collected content tab and creates an empty request map each time its
 * view is built. newInstance stores a string argument under "ARGS".
 */
package garneren.com.GongJiang.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import garneren.com.R;

public class NeiRongCollectionFragment extends Fragment {
    private View inflate;
    private int i = 2;
    /**
     * A new empty map is assigned on each onCreateView, so nothing carries over from an earlier
     * view.
     */
    Map<String,String> map;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_nei_rong_collection, container, false);
        map = new HashMap<>();
        return inflate;
    }


    /**
     * Factory that puts the given string in the arguments under "ARGS".
     */
    public static Fragment newInstance(String args) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS",args);
        NeiRongCollectionFragment fragment = new NeiRongCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
