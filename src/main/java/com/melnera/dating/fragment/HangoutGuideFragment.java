/*
 * Shows the hangout guide, a bundled HTML page in a WebView, pushed onto the tab's child stack
 * from the list's info option. Like the list, it registers itself with a HangoutTabFragment parent
 * in onViewCreated, so the tab's header and screen queries answer for this page while it is shown.
 * initView finds the WebView, and initData then sets the client and loads the page.
 */
package com.melnera.dating.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnera.dating.R;
import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.interfaces.Screen;

import vn.app.base.util.UiUtil;

public class HangoutGuideFragment extends MelneraFragment {
    WebView webView;
    public static HangoutGuideFragment newInstance() {
        HangoutGuideFragment fragment = new HangoutGuideFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Becomes the tab's current child, so the tab's getCurrentScreen returns GUIDE while this
        // page is shown.
        if (getParentFragment() != null && getParentFragment() instanceof HangoutTabFragment) {
            ((HangoutTabFragment) getParentFragment()).updateCurrentFragment(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        webView = (WebView) view.findViewById(R.id.webView);
    }

    @Override
    protected void getArgument(Bundle args) {

    }

    @Override
    protected void initData() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each load the background is cleared again and the layer type is chosen by
                // API level: hardware from KitKat on, software below.
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.transparent));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else {
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }

                // The view is shown only once a page has finished loading.
                UiUtil.showView(webView);

            }
        });
        webView.setBackgroundResource(android.R.color.transparent);

        // Loaded from the app's own assets, so no network is needed.
        webView.loadUrl("file:///android_asset/guide_hangout.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public HeaderOption getHeaderOption() {
        return HeaderOption.TITLE_WITH_BACK;
    }

    @Override
    public Screen getCurrentScreen() {
        return Screen.GUIDE;
    }

    @Override
    public String getScreenTitle() {
        return "Tính năng Hangout";
    }
}
