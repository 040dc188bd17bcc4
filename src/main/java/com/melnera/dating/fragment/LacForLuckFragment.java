/*
 * Displays a bundled HTML guide page from the app assets inside a transparent WebView, with a
 * back-button header, no bottom bar and the GUIDE screen value.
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

public class LacForLuckFragment extends MelneraFragment {
    WebView webView;
    public LacForLuckFragment() {
        // Required empty public constructor
    }

    public static LacForLuckFragment newInstance() {
        return new LacForLuckFragment();
    }

    @Override
    protected void getArgument(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView(View view) {
        // The base initView pushes the header settings, so this super call must stay.
        super.initView(view);
        webView = (WebView) view.findViewById(R.id.webView);
    }

    @Override
    protected void initData() {
        // After the page loads, the background is made transparent again. The layer type is set to
        // hardware on KitKat and later and to software on older versions, and only then is the
        // WebView made visible through UiUtil.showView.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                    view.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
                } else {
                    view.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                }

                UiUtil.showView(webView);
            }
        });

        // Set transparent before loading, so the background matches the one applied again after
        // the page finishes.
        webView.setBackgroundResource(android.R.color.transparent);
        webView.loadUrl("file:///android_asset/guide_shake.html");
    }

    @Override
    public String getScreenTitle() {
        return "Lắc for luck";
    }
    @Override
    public boolean isShowBottomBar() {
        return false;
    }

    @Override
    public HeaderOption getHeaderOption() {
        return HeaderOption.TITLE_WITH_BACK;
    }

    @Override
    public Screen getCurrentScreen() {
        return Screen.GUIDE;
    }
}
