/*
 * Loads a Baichuan trade URL inside its own WebView and watches navigation for an OAuth redirect.
 * It reads the JS options passed by AliBCWXModule.ouathLogin from its intent. It opens the URL
 * through AlibcTrade with its own WebView and WebViewClient, and calls the static CallBack when a
 * matching redirect URL loads. The static instance field lets that callback finish the activity,
 * while the options and callback are static fields shared across instances.
 */
package tech.calmebex.uni.HJ_AliBC;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OauthWebViewActivity extends Activity {
    private WebView webView;
    private static String mUrl;
    /**
     * Keys into the options JSON; setWebView and its WebViewClient read url, taoke_Appkey and
     * redirect_uri.
     */
    static public String sURL = "url";
    static public String OPEN_TYPE = "open_type";
    static public String REDIRECT_URI = "redirect_uri";
    static public String BACK_URL = "back_url";
    static public String TAOKE_APPKEY = "taoke_Appkey";
    static public String CLIENT_TYPE = "client_type";
    /**
     * Static, so the WebViewClient reads whatever getIntentData stored last; a later launch
     * overwrites these values.
     */
    private static JSONObject options;
    /**
     * Empty subclass that keeps default Chrome behaviour; it is handed to openByUrl along with the
     * WebView.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
    };

    /**
     * Set in onCreate so AliBCWXModule's callback can finish the page; it points at the most
     * recently created instance.
     */
    public static OauthWebViewActivity instance = null;

    private LinearLayout mLinearLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setView calls setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        instance = this;//获得自身实例对象
        // Order matters: setView creates webView, getIntentData fills options, and setWebView uses
        // both.
        setView();//构建布局
        getIntentData();
        setWebView();
    }

    /**
     * Builds a white vertical layout with an app bar holding a back icon, and the WebView below
     * it.
     */
    private void setView() {

        mLinearLayout = new LinearLayout(this);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setBackgroundColor(Color.WHITE);


        LinearLayout mAppBar = new LinearLayout(this);
        mAppBar.setOrientation(LinearLayout.HORIZONTAL);
        // Full width, and as tall as the icon plus 20px padding.
        mAppBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mAppBar.setPadding(20, 20, 20, 20);
        ImageView mbtn = new ImageView(this);
        mbtn.setImageResource(R.drawable.app_back);
        mbtn.setAdjustViewBounds(true);
        mbtn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mAppBar.addView(mbtn);


        mLinearLayout.addView(mAppBar);
        webView = new WebView(this);
        mLinearLayout.addView(webView);

        setContentView(mLinearLayout);

        // The back icon only closes the page, so no redirect URL is reported in that case.
        mbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OauthWebViewActivity.this.finish();
            }
        });

    }

    /**
     * Stores the callback in a static field shared by every instance; passing null turns off
     * redirect reporting.
     */
    public static void setCallBackFunction(CallBack cb) {
        OauthWebViewActivity.cbFunction = cb;
    }

    private static CallBack cbFunction;

    public interface CallBack {
        void UserFunctionCB(String url);
    }

    /**
     * Builds the same show params as testShow, adds the URL as the degrade URL, and loads the page
     * in this activity's WebView so its WebViewClient can observe redirects.
     */
    public void setWebView() {
        Map<String, String> trackParams = new HashMap<>();
        trackParams.put("isv_code", "appisvcode");
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");

        String url = options.getString(sURL);

        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", options.getString(TAOKE_APPKEY));
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao_scheme");
        showParams.setBackUrl("alisdk://");
        showParams.setDegradeUrl(url);
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        WebViewClient webClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Fires only when options hold redirect_uri and the URL both starts with it and
                // contains "setCallback". Returns false either way, so the WebView still loads the
                // URL itself.
                String redirectUri = options.getString(REDIRECT_URI);
                if (redirectUri != null && url.startsWith(redirectUri) && url.contains("setCallback")) {
                    if (cbFunction != null) {
                        cbFunction.UserFunctionCB(url);
                    }
                }
                return false;
            }
        };

        AlibcTrade.openByUrl(OauthWebViewActivity.this,
                "",
                url,
                webView,
                webClient,
                webChromeClient,
                showParams,
                taokeParams,
                trackParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        //打开电商组件，用户操作中成功信息回调。tradeResult：成功信息（结果类型：加购，支付；支付结果）

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //打开电商组件，用户操作中错误信息回调。code：错误码；msg：错误信息
                    }
                }
        );
    }

    /**
     * Reverses AliBCWXModule's packing: first the Bundle extra option, then the JSON string
     * options inside it.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getBundleExtra("option");
        options = JSONObject.parseObject(bundle.getString("options"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView's own processing along with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers acts on all WebViews in the process, so timers paused elsewhere restart
        // here too.
        webView.resumeTimers();
        // Forces portrait unless landscape was explicitly requested; for example, an unspecified
        // orientation becomes portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    protected void onDestroy() {

        // Tears the WebView down before super.onDestroy: detach it from the layout, blank its
        // content, stop loading, drop the clients so no callback runs, then destroy it.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            // Nulling the field lets a repeated teardown skip this block.
            webView = null;
        }

        super.onDestroy();
    }

}
