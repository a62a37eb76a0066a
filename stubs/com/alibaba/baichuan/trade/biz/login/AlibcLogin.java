// Stand-in for the shopping SDK's sign-in service (the SDK is not served here). There is no login page:
// once the SDK is initialised, showLogin logs the session in at once.
package com.alibaba.baichuan.trade.biz.login;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private boolean login;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (!AlibcTradeSDK.initialized) {
            callback.onFailure(-1, "SDK not initialised");
            return;
        }
        login = true;
        callback.onSuccess(0, "", "");
    }
}
