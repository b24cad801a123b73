/*
 * Base fragment that inflates and ButterKnife-binds the subclass layout and registers itself with
 * the event bus. It calls lazyLoad once for each created view, and only when the fragment is both
 * user-visible and not hidden. View creation, visibility hints and hide/show changes all go
 * through isCanLoadData, so whichever comes last triggers the load.
 */
package garneren.com.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import garneren.com.Utils.EventBusUtil;

/** A fragment that binds its layout and loads its data once, the first time it is shown. */
public abstract class LazyLoadFragment extends Fragment {

    private View view;
    private Unbinder unbinder;
    private boolean isInit;
    private boolean isLoad;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBusUtil.register(this);
        isInit = true;
        // Reset for each new view, so a recreated view loads its data again.
        isLoad = false;
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isCanLoadData();
    }

    private void isCanLoadData() {
        // isInit stops a setUserVisibleHint that arrives before onCreateView from loading before
        // any views are bound.
        if (isInit && !isLoad && getUserVisibleHint() && !isHidden()) {
            isLoad = true;
            lazyLoad();
        }
    }

    protected View getContentView() {
        return view;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent event) {
        // Delivered on the main thread. Subclasses override receiveEvent, which does nothing by
        // default.
        if (event != null) {
            receiveEvent(event);
        }
    }

    protected void receiveEvent(EventBusUtil.MessageEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, not onDestroyView, so events can still arrive while
        // no view is bound.
        EventBusUtil.unregister(this);
    }
}
