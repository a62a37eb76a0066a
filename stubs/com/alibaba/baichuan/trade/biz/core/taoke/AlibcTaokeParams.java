// Stand-in for the shopping SDK's affiliate parameters (the SDK is not served here): a plain holder.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public Map<String, String> extraParams;

    /**
     * pid, unionId and subPid are dropped here; the SDK's class keeps them.
     */
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}
