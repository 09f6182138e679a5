// Stand-ins for the app runtime's WeChat sign-in, share and pay callbacks, which are not rebuilt
// here: each activity starts and closes.
package io.dcloud.feature.payment.weixin

import android.app.Activity
import android.os.Bundle

open class AbsWXCallbackActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    finish()
  }
}

open class AbsWXPayCallbackActivity : AbsWXCallbackActivity()
