// Stand-in for the shopping SDK's mode when the native open fails (the SDK is not served here).
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
