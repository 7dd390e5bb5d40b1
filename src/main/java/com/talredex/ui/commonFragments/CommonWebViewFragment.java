/*
 * Shows a titled web page inside the home screen. init reads a title and a page path from the
 * fragment arguments, adjusts the host activity's toolbar according to the stored login type, then
 * loads the path appended to a fixed base address with JavaScript enabled. The inner client keeps
 * every followed link inside the same WebView and toggles the progress bar around those
 * navigations. The host activity must implement IOperateOnToolbar, and outside the Restaurant
 * branch it must also be a HomeActivity, since both are cast directly.
 */
package com.talredex.ui.commonFragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;

public class CommonWebViewFragment extends BaseFragment {

    private WebView webView;
    private IOperateOnToolbar toolbarCallback;
    private ProgressBar progressBar;
    private String webViewMainLink;
    private String title;
    private String userType;
    private CustomSharePrefManager customSharePrefManager;


    public CommonWebViewFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void findView() {
        progressBar = (ProgressBar) findViewByIds(R.id.progressBar1);
        webView = (WebView) findViewByIds(R.id.webview);
        // The cast fails here if the host activity does not implement IOperateOnToolbar; init
        // relies on toolbarCallback having been set by this point.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userType = customSharePrefManager.getStringPref("login_type");

        // Without arguments, title and webViewMainLink stay null, so the toolbar gets a null title
        // and string concatenation puts the text "null" at the end of the loaded address.
        Bundle b = getArguments();
        if (b != null) {
            title = b.getString("title");
            webViewMainLink = b.getString("webview_link");
        }
        toolbarCallback.setToolbarTitle(title);
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        // The match ignores case, so "restaurant" or "RESTAURANT" also take the history-icon
        // branch; any other type gets the cart, notification and drawer icons plus the
        // HomeActivity header changes.
        if (userType.equalsIgnoreCase("Restaurant")) {
            toolbarCallback.changeLastImgRes(R.mipmap.history, null);
        } else {
            ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
            ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
            ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

                toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
                toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
                toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);

        }

        // The client must be set before loadUrl so that link taps inside the loaded page go
        // through shouldOverrideUrlLoading.
        webView.setWebViewClient(new myWebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://web.example/restaurant/pages/"+webViewMainLink);


    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_common_web_view;
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the indicator shown in shouldOverrideUrlLoading once any page completes.
            progressBar.setVisibility(View.GONE);
        }
    }

}
