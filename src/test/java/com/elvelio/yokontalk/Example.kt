/*
 * Runs the two WeChat entry activities and then every umengCommon and ykIap bridge call under
 * Robolectric, in the order an app page would. It prints what results instead of asserting.
 */
package com.elvelio.yokontalk

import android.content.Intent
import com.elvelio.yokontalk.wxapi.*
import com.umeng.commonsdk.UMConfigure
import io.dcloud.uts.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import uts.sdk.modules.umengCommon.*
import uts.sdk.modules.ykIap.*

/** Does the app runtime's part, as WeChat and an app page do: mvn test -Dtest=Example */
@RunWith(RobolectricTestRunner::class)
class Example {
  @Test
  fun run() {
    // Each activity is started by an explicit intent naming the app package and class, and the
    // printed flag shows whether it closed itself during setup.
    for (entry in listOf(WXEntryActivity::class.java, WXPayEntryActivity::class.java)) {
      val intent = Intent().setClassName(BuildConfig.APPLICATION_ID, entry.name)
      println("${entry.simpleName} finished: " + Robolectric.buildActivity(entry, intent).setup().get().isFinishing)
    }
    setLogEnabledByJs(true)
    // Pre-init comes first, then the policy grant, then the full init. The module test expects the
    // empty channel to become "normal".
    preInitUMByJs(_uO("appKey" to "example-key", "channel" to ""))
    submitPolicyGrantResultByJs(true)
    initUMByJs(_uO("appKey" to "example-key"))
    onEventObjectByJs("open", _uO("page" to "home", "count" to 1))
    // The grant reaches shared preferences late, so the module test polls for the same key.
    Thread.sleep(1000)
    // The module test expects 1 after a grant and 2 after a refusal, and 0 means nothing was
    // stored yet.
    val grant = resolveContext()!!.getSharedPreferences("um_policy_grant", 0).getInt("policyGrantResult", 0)
    println("Umeng: appkey ${UMConfigure.sAppkey}, channel ${UMConfigure.sChannel}, started " +
      "${UMConfigure.getInitStatus()}, log ${UMConfigure.isDebugLog()}, policy grant $grant")
    val print = object : UTSCallback() {
      override fun invoke(vararg args: Any?) = println("ykIap: " + args[0])
    }
    getProductsByJs(UTSArray(), print)
    purchaseByJs("vip", "", print)
    restoreByJs(print)
    getPendingTransactionsByJs(print)
    finishTransactionByJs("tx", print)
  }
}
