// Stand-in for the shopping SDK's entry point (the SDK is not served here): init always succeeds.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    /** Set by asyncInit; login and open-by-url refuse to work before it. */
    public static boolean initialized;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        // Calls back at once on this thread, unlike the SDK's asynchronous init.
        initialized = true;
        callback.onSuccess();
    }
}
