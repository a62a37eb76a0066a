/*
 * Shows the Baichuan login screen and reports the outcome in a long toast, using the application
 * context that AliBC_AppProxy stores at startup.
 */
package tech.calmebex.uni.HJ_AliBC;

import android.view.View;
import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

public class AliBC {
    /**
     * Set to true by AliBC_AppProxy once the trade SDK's asynchronous init succeeds, and stays
     * false if that init fails.
     */
    static boolean inited = false;

    static void login(View view) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                // 登录成功
                Toast.makeText(AliBC_AppProxy.mCtx, "登录成功 ", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                // 登录失败
                Toast.makeText(AliBC_AppProxy.mCtx, "登录失败 " + msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
