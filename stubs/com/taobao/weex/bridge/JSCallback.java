// Stand-in for the Weex engine's callback into JS (the host is not served here).
package com.taobao.weex.bridge;

/**
 * Weex's JSCallback also declares invokeAndKeepAlive, which is absent here.
 */
public interface JSCallback {
    void invoke(Object data);
}
