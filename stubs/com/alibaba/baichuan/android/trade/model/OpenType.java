// Stand-in for the shopping SDK's open type (the SDK is not served here).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
