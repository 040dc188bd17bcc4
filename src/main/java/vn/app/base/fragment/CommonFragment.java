/*
 * Gives screen fragments a shared lifecycle. In onAttach the host activity becomes the listener
 * when it implements CommonListener. onCreateView inflates and binds the views, and onViewCreated
 * then runs the subclass hooks. The loading flag changes only through the two cover helpers.
 * updateHeader, initCommonViews, initialResponseHandled and getScreenTitle are empty defaults for
 * subclasses to override.
 */
package vn.app.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import vn.app.base.callback.CommonListener;

/**
 * Inflates getLayoutId(), binds ButterKnife, then runs getArgument, initCommonViews, initView and
 * initData in that order.
 */
public abstract class CommonFragment extends Fragment {
    /**
     * Null when the host does not implement CommonListener, so subclasses must check it before
     * calling.
     */
    protected CommonListener commonListener;
    protected boolean isLoading;

    protected abstract int getLayoutId();

    protected abstract void getArgument(Bundle bundle);

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CommonListener) {
            commonListener = (CommonListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding before returning means the ButterKnife fields are already set when onViewCreated
        // runs the hooks.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null when no bundle was set, as FragmentUtil.pushFragment does for a
        // null bundle, so getArgument must accept null.
        getArgument(getArguments());
        initCommonViews(view);
        initView(view);
        initData();
    }

    /**
     * A screen shown again (a tab, or the one under a popped screen) puts its header back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The isResumed check skips screens whose visibility changes while they are not resumed.
        if (!hidden && isResumed()) {
            updateHeader();
        }
    }

    public void updateHeader() {
    }

    protected void initCommonViews(View view) {
    }

    /**
     * Only sets the flag; no view is shown or hidden here.
     */
    protected void showCoverNetworkLoading() {
        isLoading = true;
    }

    protected void hideCoverNetworkLoading() {
        isLoading = false;
    }

    protected void initialResponseHandled() {
    }

    public String getScreenTitle() {
        return null;
    }
}
