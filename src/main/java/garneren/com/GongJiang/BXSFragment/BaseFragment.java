/*
 * Abstract base fragment that keeps its context from creation and takes its whole view from the
 * subclass's initView. It calls the subclass's loadData once the host activity is created, so data
 * loading comes after the view exists.
 */
package garneren.com.GongJiang.BXSFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * description ：Fragment的基类
 */

public abstract class BaseFragment extends Fragment {


    protected Context mContent;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContent stays null until onCreate runs, so subclasses cannot read it in their
        // constructors.
        this.mContent = this.getContext();


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflater, container and saved state are ignored; initView must build and return the
        // root view itself.
        return initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化数据
        loadData();

    }

    /**
     * description ：加载数据
     */
    protected abstract void loadData();

    /**
     * description ：初始化视图
     */
    protected abstract View initView();




}
