/*
 * Robolectric tests of the plug-in with the app hook already run, so every test here sees the stub
 * SDK initialised and AliBC.inited set. Each test builds a host Activity, wraps it in a module
 * through Start.moduleOn, calls a JS method and then checks which intent the host started. The
 * OAuth test also takes that intent, builds OauthWebViewActivity from it and drives the page
 * through its lifecycle. NO_ANSWER makes any call back into JS fail the test.
 */
package tech.calmebex.uni.HJ_AliBC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AliBCTest {
    /**
     * The url is what the pages open, redirect_uri is what the OAuth page matches redirects
     * against, and taoke_Appkey is passed through. OuathLoginTest shares this mutable object, so
     * it clones it before it removes a key.
     */
    static final JSONObject OPTIONS = JSONObject.parseObject(
            "{\"url\":\"https://shop.example/oauth\",\"redirect_uri\":\"https://app.example/cb\",\"taoke_Appkey\":\"k1\"}");
    /**
     * Throws on any invoke, so these paths must finish without answering JS, including the error
     * paths when there is no Activity.
     */
    static final JSCallback NO_ANSWER = data -> {
        throw new AssertionError("JS got " + data);
    };

    private Application app;

    @Before
    public void appStarts() {
        // Runs before each test, so every test here starts from an initialised SDK.
        app = RuntimeEnvironment.getApplication();
        new AliBC_AppProxy().onCreate(app);
    }

    @Test
    public void appHookKeepsContextAndInitsSdk() {
        // assertSame checks identity, so the hook must keep the objects it was given rather than
        // copies.
        assertSame(app, AliBC_AppProxy.mApp);
        assertSame(app.getApplicationContext(), AliBC_AppProxy.mCtx);
        assertTrue(AliBC.inited);
    }

    @Test
    public void testShowOpensUrlThroughH5Fallback() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The stub's openByUrl starts a browser intent only when it gets no WebView, so the test
        // expects testShow to pass none.
        Start.moduleOn(host).testShow(OPTIONS, NO_ANSWER);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example/oauth", opened.getDataString());
    }

    @Test
    public void jsMethodsDoNothingOutsideAnActivity() {
        // The module's context is the Application, not an Activity, so the test expects neither
        // method to start anything or to answer JS.
        AliBCWXModule module = Start.moduleOn(app);
        module.testShow(OPTIONS, NO_ANSWER);
        module.ouathLogin(OPTIONS, NO_ANSWER);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginToastsSuccess() {
        AliBC.login(null);
        // The match is exact, including the trailing space.
        assertEquals("登录成功 ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oauthPageHasBackImageLoadsUrlAndIsTornDown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ouathLogin does not open the page itself; it starts an intent, and the next line
        // rebuilds the page from that intent so it gets the same extras.
        Start.moduleOn(host).ouathLogin(OPTIONS, NO_ANSWER);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<OauthWebViewActivity> controller =
                Robolectric.buildActivity(OauthWebViewActivity.class, started).setup();
        OauthWebViewActivity page = controller.get();
        WebView webView = Start.webViewOf(page);
        // The page must load the url from the options into its own WebView and give it a client,
        // which is the stub's WebView branch.
        assertEquals("https://shop.example/oauth", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getWebViewClient());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());

        // The page sets portrait on create but does not reapply it on resume, so a change made by
        // hand survives pause and resume.
        page.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        controller.pause().resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());

        // Assumes the WebView's parent holds a ViewGroup at index 0 whose first child is the back
        // ImageView. Start.webViewOf assumes the WebView sits at index 1, so a layout change
        // breaks both.
        ImageView back = (ImageView) ((ViewGroup) ((ViewGroup) webView.getParent()).getChildAt(0)).getChildAt(0);
        assertNotNull(back.getDrawable());
        back.performClick();
        assertTrue(page.isFinishing());
        // Finishing only marks the page, so the lifecycle is run to destroy to check that the
        // WebView is detached and destroyed.
        controller.pause().stop().destroy();
        assertNull(webView.getParent());
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}
