// Stand-in for the shopping SDK's trade result (the SDK is not served here); the plug-in only receives it.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
