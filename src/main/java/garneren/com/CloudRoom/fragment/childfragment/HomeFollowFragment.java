/*
 * Inflates the refresh_list layout and only ever shows its empty-text view, with the message from
 * getEmptyText; no list data is loaded. Subclasses change the message by overriding that one hook.
 */
package garneren.com.CloudRoom.fragment.childfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garneren.com.R;

/** Cloud-decoration home, 关注 tab: the people I follow post nothing yet, so it shows its empty state. */
public class HomeFollowFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refresh_list, container, false);
        TextView empty = view.findViewById(R.id.tv_content_text);
        empty.setText(getEmptyText());
        // Made visible here explicitly, so the message shows whatever visibility the layout gives
        // this view.
        empty.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * The only extension point; overrides return their own message.
     */
    protected String getEmptyText() {
        return "暂无关注内容";
    }
}
