/*
 * Shows the application-record screen by inflating its layout and returning it. Neither
 * constructor stores anything, so the screen shows only what the layout itself defines.
 */
package garneren.com.GouMaiFuWu.WodeFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import garneren.com.R;

@SuppressLint("ValidFragment")
public class ApplicationRecordFragment extends Fragment {
    public ApplicationRecordFragment() {
    }
    public ApplicationRecordFragment(String token) {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager, which
        // adds it to the container itself.
        View v=inflater.inflate(R.layout.fragment_application_record,container,false);


        return v;
    }
}
