/*
 * Exposes Baichuan trade and login calls to Weex JavaScript. testShow opens a Taobao URL through
 * AlibcTrade directly. ouathLogin first makes sure the user is logged in, then launches
 * OauthWebViewActivity with the JS options and gives it a static callback. When that activity sees
 * the redirect URL, the callback closes it and ans returns the URL to JavaScript. Both JS methods
 * act only when the Weex instance's context is an Activity.
 */
package tech.calmebex.uni.HJ_AliBC;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 扩展weex引擎，使js可调用android的方法
 */
public class AliBCWXModule extends WXModule {
    /**
     * Keys looked up in the JS options object; testShow reads the url and taoke_Appkey entries.
     */
    static public String URL = "url";
    static public String OPEN_TYPE = "open_type";
    static public String BACK_URL = "back_url";
    static public String TAOKE_APPKEY = "taoke_Appkey";
    static public String CLIENT_TYPE = "client_type";

    private Context mCtx;

    /**
     * Copies the context at construction time, so it holds whatever AliBC_AppProxy.onCreate
     * stored; a module built before that keeps null.
     */
    public AliBCWXModule() {
        mCtx = AliBC_AppProxy.mCtx;
    }

    /**
     * 打开页面
     * webview 为空
     *
     * @param options
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void testShow(JSONObject options, final JSCallback callback) {
        // openByUrl takes an Activity, so with any other context the call does nothing.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            WebView webview = new WebView(mWXSDKInstance.getContext());
            String url = options.getString(URL);
            Map<String, String> trackParams = new HashMap<>();
            trackParams.put("isv_code", "appisvcode");
            AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
            taokeParams.extraParams = new HashMap<>();
            taokeParams.extraParams.put("taokeAppkey", options.getString(TAOKE_APPKEY));
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            alibcShowParams.setOpenType(OpenType.Native);
            alibcShowParams.setClientType("taobao_scheme");
            alibcShowParams.setBackUrl("alisdk://");
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

            AlibcTrade.openByUrl((Activity) mWXSDKInstance.getContext(),
                    "",
                    url,
                    null,
                    null,
                    null,
                    alibcShowParams,
                    taokeParams,
                    trackParams,
                    new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult tradeResult) {
                            //打开电商组件，用户操作中成功信息回调。tradeResult：成功信息（结果类型：加购，支付；支付结果）


                        }

                        // Failures are only logged with tag error, together with the message and
                        // the code.
                        @Override
                        public void onFailure(int code, String msg) {
                            //打开电商组件，用户操作中错误信息回调。code：错误码；msg：错误信息
                            Log.e("error", "onFailure: " + msg + "-----" + code);
                        }
                    }
            );
        }
    }

    /**
     * Packs the result as {"success": success, "data": data} and invokes the JS callback once; for
     * a failed login, data is built from code and message, e.g. "10003 cancel".
     */
    public void ans(boolean success, String data, JSCallback callback) {
        JSONObject res = new JSONObject();
        res.put("success", success);
        res.put("data", data);
        callback.invoke(res);
    }


    /**
     * Obtains an OAuth redirect URL for JavaScript: it logs the user in if needed, then opens
     * OauthWebViewActivity and answers through ans when that activity reports the redirect.
     */
    @JSMethod(uiThread = true)
    public void ouathLogin(final JSONObject options, final JSCallback jsCallback) {
        if (this.mWXSDKInstance.getContext() instanceof Activity) {
            final AlibcLogin alibcLogin = AlibcLogin.getInstance();

            // Already logged in: skip the login UI and go straight to the web page.
            if (alibcLogin.isLogin()) {
                Activity activity = (Activity) this.mWXSDKInstance.getContext();
                Intent intent = new Intent(activity, OauthWebViewActivity.class);
                Bundle bundle = new Bundle();
                // Options travel as a JSON string under key options, inside a Bundle under extra
                // option; OauthWebViewActivity.getIntentData reads them back by the same two keys.
                bundle.putString("options", options.toJSONString());
                intent.putExtra("option", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // The callback lives in a static field, so a newer ouathLogin call replaces the
                // callback of any earlier call.
                OauthWebViewActivity.setCallBackFunction(new OauthWebViewActivity.CallBack() {
                    @Override
                    public void UserFunctionCB(String url) {
                        // Closes the activity through its static instance, then replies with the
                        // redirect URL as data.
                        OauthWebViewActivity.instance.finish();
                        AliBCWXModule.this.ans(true, url, jsCallback);
                    }
                });
            } else {
                // Not logged in: show the login UI first and open the page only after success,
                // repeating the logged-in branch.
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String userNick) {
                        Activity activity = (Activity) AliBCWXModule.this.mWXSDKInstance.getContext();
                        Intent intent = new Intent(activity, OauthWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("options", options.toJSONString());
                        intent.putExtra("option", bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);

                        OauthWebViewActivity.setCallBackFunction(new OauthWebViewActivity.CallBack() {
                            @Override
                            public void UserFunctionCB(String url) {
                                OauthWebViewActivity.instance.finish();
                                AliBCWXModule.this.ans(true, url, jsCallback);
                            }
                        });

                    }

                    // A failed login answers with success false and data formed as code, a space,
                    // then the message.
                    @Override
                    public void onFailure(int code, String msg) {
                        // 登录失败
                        AliBCWXModule.this.ans(false, code + " " + msg, jsCallback);
                    }
                });
            }
        }
    }
}
