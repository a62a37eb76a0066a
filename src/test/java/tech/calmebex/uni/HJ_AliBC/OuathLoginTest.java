/*
 * A single test follows ouathLogin from before the app hook to after it. Before init, the stub
 * refuses and JS gets success false. After init, the call logs in, opens the page, and the page's
 * client answers JS and finishes only on a redirect that has both the redirect_uri host and
 * setCallback. Without redirect_uri in the options, even that url gets no answer.
 * shouldOverrideUrlLoading returns false in every case.
 */
package tech.calmebex.uni.HJ_AliBC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** ouathLogin through the app's life; runs in a JVM of its own, as static state outlives a test. */
@RunWith(RobolectricTestRunner.class)
public class OuathLoginTest {
    private final List<JSONObject> answers = new ArrayList<>();
    /**
     * Collects every payload JS would get; the cast expects each payload to be a JSONObject.
     */
    private final JSCallback js = data -> answers.add((JSONObject) data);

    @Test
    public void failsBeforeInitThenLogsInOpensPageAndAnswersMatchingRedirect() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AliBCWXModule module = Start.moduleOn(host);
        // No onCreate has run yet in this JVM, so the stub's initialized flag is still false.
        module.ouathLogin(AliBCTest.OPTIONS, js);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(answers.get(0).getBooleanValue("success"));
        // The stub's code and message come back joined by a space in the data field.
        assertEquals("-1 SDK not initialised", answers.get(0).getString("data"));
        answers.clear();

        // Running the hook now inits the SDK, but the session stays logged out until ouathLogin
        // asks for a login.
        new AliBC_AppProxy().onCreate(RuntimeEnvironment.getApplication());
        assertFalse(AlibcLogin.getInstance().isLogin());
        module.ouathLogin(AliBCTest.OPTIONS, js);
        assertTrue(AlibcLogin.getInstance().isLogin());
        Intent started = shadowOf(host).getNextStartedActivity();
        OauthWebViewActivity page = Robolectric.buildActivity(OauthWebViewActivity.class, started).setup().get();
        WebView webView = Start.webViewOf(page);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The first url lacks setCallback and the second comes from another host, so neither
        // answers JS or closes the page.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://app.example/cb?code=1"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://other.example/cb?setCallback=1"));
        assertTrue(answers.isEmpty());
        assertFalse(page.isFinishing());

        String redirect = "https://app.example/cb?code=1&setCallback=x";
        assertFalse(client.shouldOverrideUrlLoading(webView, redirect));
        assertTrue(page.isFinishing());
        assertTrue(answers.get(0).getBooleanValue("success"));
        assertEquals(redirect, answers.get(0).getString("data"));

        answers.clear();
        // The clone keeps the shared OPTIONS intact for other uses.
        JSONObject noRedirect = (JSONObject) AliBCTest.OPTIONS.clone();
        noRedirect.remove(OauthWebViewActivity.REDIRECT_URI);
        // The session is still logged in, so the page opens; without redirect_uri no url answers
        // JS or closes it.
        module.ouathLogin(noRedirect, js);
        started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        page = Robolectric.buildActivity(OauthWebViewActivity.class, started).setup().get();
        webView = Start.webViewOf(page);
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
        assertTrue(answers.isEmpty());
        assertFalse(page.isFinishing());
    }
}
