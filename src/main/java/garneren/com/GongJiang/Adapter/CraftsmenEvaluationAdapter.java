package garneren.com.GongJiang.Adapter;

import android.content.Context;

import java.util.List;

import garneren.com.GongJiang.Gson.CraEvaluation;
import garneren.com.GongJiang.plot.ImageWatcher.MessageAdapter;

/** Reviews a craftsman received: the evaluation rows of plot.ImageWatcher.MessageAdapter over a given list. */
public class CraftsmenEvaluationAdapter extends MessageAdapter {

    public CraftsmenEvaluationAdapter(List<CraEvaluation.DataBean> dataBeanList, Context context) {
        // The parent here is plot.ImageWatcher.MessageAdapter, not this package's MessageAdapter.
        // Rows go in through its set after construction.
        super(context);
        set(dataBeanList);
    }
}
