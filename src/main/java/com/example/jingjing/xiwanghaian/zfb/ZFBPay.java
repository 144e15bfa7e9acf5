package com.example.jingjing.xiwanghaian.zfb;

/**
 * Alipay holder created by PayMoneyActivity. The payment itself runs there, through
 * com.alipay.sdk.app.PayTask.payV2 on a worker thread, and its map is read with PayResult.
 */
public class ZFBPay {
}
