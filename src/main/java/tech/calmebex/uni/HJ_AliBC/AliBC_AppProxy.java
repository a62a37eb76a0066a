/*
 * Hooks application startup to keep the Application and its context in static fields for the other
 * classes, and starts the Baichuan trade SDK asynchronously.
 */
package tech.calmebex.uni.HJ_AliBC;

import android.app.Application;
import android.content.Context;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

import io.dcloud.weex.AppHookProxy;

public class AliBC_AppProxy implements AppHookProxy {
    static Application mApp;
    static Context mCtx;

    @Override
    public void onCreate(Application application) {
        mApp = application;
        mCtx = application.getApplicationContext();

        AlibcTradeSDK.asyncInit(mApp, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                // Only success sets the flag; a failed init leaves AliBC.inited false.
                AliBC.inited = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                // 初始化失败
            }
        });
    }
}
