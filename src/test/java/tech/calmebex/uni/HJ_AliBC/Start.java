/*
 * Provides the helpers the tests use to build a module and to find a page's WebView. Its run
 * method drives the whole flow by hand: it runs the hook, calls ouathLogin, feeds the redirect
 * into the page's client if a page opened, then calls testShow, printing each result.
 */
package tech.calmebex.uni.HJ_AliBC;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays the uni-app host, which is not served here, under Robolectric. Reads the options
 * JSON from -Doptions and the redirect URL from -Dredirect (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The first child of the content view is the page's root ViewGroup, and the WebView must be
     * its child at index 1. A layout change gives a ClassCastException or a null here.
     */
    static WebView webViewOf(Activity page) {
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) root.getChildAt(1);
    }

    /**
     * Sets mWXSDKInstance by hand, as the host would. The Context given decides whether the module
     * sees an Activity.
     */
    static AliBCWXModule moduleOn(Context context) {
        AliBCWXModule module = new AliBCWXModule();
        module.mWXSDKInstance = new WXSDKInstance(context);
        return module;
    }

    @Test
    public void run() {
        // The -Doptions property must be set for this run.
        JSONObject options = JSONObject.parseObject(System.getProperty("options"));
        new AliBC_AppProxy().onCreate(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AliBCWXModule module = moduleOn(host);
        JSCallback js = data -> System.out.println("JS gets: " + data);

        module.ouathLogin(options, js);
        Intent started = shadowOf(host).getNextStartedActivity();
        // started is null when ouathLogin opened no page, for example when it answered an error to
        // JS.
        if (started != null) {
            OauthWebViewActivity page = Robolectric.buildActivity(OauthWebViewActivity.class, started).setup().get();
            WebView webView = webViewOf(page);
            System.out.println("Page loaded: " + shadowOf(webView).getLastLoadedUrl());
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, System.getProperty("redirect"));
            System.out.println("Page closed: " + page.isFinishing());
        }

        module.testShow(options, js);
        // getNextStartedActivity takes intents off the queue, so the OAuth intent consumed above
        // does not show up here.
        Intent opened = shadowOf(host).getNextStartedActivity();
        System.out.println("testShow opened: " + (opened == null ? "nothing" : opened.getAction() + " " + opened.getDataString()));
    }
}
