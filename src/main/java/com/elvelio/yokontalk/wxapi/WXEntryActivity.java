/*
 * Declares no members of its own, so all its behavior comes unchanged from AbsWXCallbackActivity.
 */
package com.elvelio.yokontalk.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public  class WXEntryActivity extends AbsWXCallbackActivity {

}
