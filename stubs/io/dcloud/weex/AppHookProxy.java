// Stand-in for the uni-app host's app start hook interface (the host is not served here).
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
