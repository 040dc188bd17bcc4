/*
 * Base for the app's screens: when the view is initialised, it turns each subclass's title, header
 * option, bottom-bar flag and Screen value into a HeaderControlBean and sends it to commonListener
 * inside a Bundle.
 */
package com.melnera.dating.fragment;

import android.os.Bundle;
import android.view.View;

import com.melnera.dating.bean.HeaderControlBean;
import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.interfaces.MelneraBase;

import vn.app.base.fragment.CommonFragment;

public abstract class MelneraFragment extends CommonFragment implements MelneraBase {
    public static final String BASE_CONTROL = "BASE_CONTROL";
    public static final String EXTRA_DATA = "EXTRA_DATA";

    @Override
    protected void initView(View view) {
        updateHeader();
    }

    public void updateHeader() {
        // Nothing is sent while no commonListener is set.
        if (commonListener != null) {
            commonListener.onCommonUIHandle(showHeaderBundle());
        }
    }

    public HeaderControlBean getHeaderData() {
        HeaderControlBean headerBean = new HeaderControlBean(getScreenTitle(), getHeaderOption(), isShowBottomBar());
        headerBean.setCurrentScreen(getCurrentScreen());

        return headerBean;
    }

    @Override
    public Bundle showHeaderBundle() {
        Bundle bundle = new Bundle();
        // The bean is stored as a Parcelable under the BASE_CONTROL key, which is how it is found
        // in the Bundle.
        bundle.putParcelable(BASE_CONTROL, getHeaderData());
        return bundle;
    }

    /**
     * Defaults are a title-with-menu header and a visible bottom bar; subclasses override either.
     */
    @Override
    public HeaderOption getHeaderOption() {
        return HeaderOption.TITLE_WITH_MENU;
    }

    @Override
    public boolean isShowBottomBar() {
        return true;
    }
}
