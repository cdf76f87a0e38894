package com.ralderex.mosheng.aliPay;

import java.util.Map;

/**
 * 支付宝支付结果
 * Wraps the map PayTask.payV2 returns. "resultStatus" is the status code ("9000" means paid),
 * "result" the raw result text. A missing key or a null map leaves the value null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
