/*
 * Inflates fragment_gjlb and does nothing else. The constructor's position is kept only in a
 * field, not in the arguments, so an instance the framework recreates has position 0.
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
public class GJLBFragment extends Fragment {
    View v;
    int position;
    public GJLBFragment(){
    }

    @SuppressLint("ValidFragment")
    public GJLBFragment(int position){
        this.position=position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_gjlb, container, false);
        return v;
    }
}
