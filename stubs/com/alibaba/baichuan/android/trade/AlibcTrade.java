// Stand-in for the shopping SDK's shop service (the SDK is not served here). No shop client app exists
// here, so the native open always fails and the H5 fallback opens the url: in the given WebView, or
// in a browser through an ACTION_VIEW intent.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    public static void openByUrl(Activity activity, String pageName, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> trackParams, AlibcTradeCallback callback) {
        // pageName, showParams, taokeParams and trackParams are ignored and onTradeSuccess is
        // never called here; the SDK acts on them.
        if (!AlibcTradeSDK.initialized) {
            callback.onFailure(-1, "SDK not initialised");
        } else if (TextUtils.isEmpty(url)) {
            callback.onFailure(-2, "url is empty");
        } else if (webView != null) {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
