// Stand-in for the app runtime's WeChat pay callback, which is not rebuilt here: the activity
// starts and closes.
package io.dcloud.feature.payment.weixin;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
