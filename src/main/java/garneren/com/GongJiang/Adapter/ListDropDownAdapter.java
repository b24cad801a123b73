package garneren.com.GongJiang.Adapter;

import android.content.Context;

import java.util.List;

/** Sort options of the craftsman list's drop-down menu (the list is XuQiuSouSuoAdapter's centred lines). */
public class ListDropDownAdapter extends XuQiuSouSuoAdapter {

    public ListDropDownAdapter(Context context, List<String> list) {
        super(context, list.toArray(new String[0]));
    }
}
