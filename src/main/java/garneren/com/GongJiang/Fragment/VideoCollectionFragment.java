/*
 * Inflates the layout for the collected videos tab. newInstance builds an instance and stores the
 * given string in its arguments under "ARGS".
 */
package garneren.com.GongJiang.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garneren.com.R;

public class VideoCollectionFragment extends Fragment {




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       View inflate = inflater.inflate(R.layout.fragment_video_collection, container, false);
        return inflate;
    }

    /**
     * Factory that uses the no-arg constructor and passes its string through the arguments.
     */
    public static Fragment newInstance(String args) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS",args);
        VideoCollectionFragment fragment = new VideoCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
