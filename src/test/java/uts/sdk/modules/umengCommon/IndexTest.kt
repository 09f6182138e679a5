/*
 * Tests the umengCommon bridge functions against the Umeng SDK, with MobclickAgent's two event
 * methods shadowed so that each call is recorded. Each test drives the bridge and then reads
 * UMConfigure's static state, shared preferences or the recorded events.
 */
package uts.sdk.modules.umengCommon

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import io.dcloud.uts._uO
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IndexTest.Agent::class], instrumentedPackages = ["com.umeng.analytics"])
class IndexTest {
  @Implements(MobclickAgent::class)
  class Agent {
    companion object {
      /**
       * The list is static and outlives each test, so the test that reads it clears it first.
       */
      val events = ArrayList<Pair<String, Map<String, Any>?>>()
      @JvmStatic @Implementation fun onEvent(c: Context, id: String) { events += id to null }
      @JvmStatic @Implementation fun onEventObject(c: Context, id: String, m: Map<String, Any>) { events += id to m }
    }
  }

  @Test
  fun preInitTrimsTheKeyAndDefaultsTheChannel() {
    // The flag is static in UMConfigure, so it is reset by reflection. A blank or missing key must
    // leave it at 0.
    val invoked = UMConfigure::class.java.getDeclaredField("preInitInvokedFlag").apply { isAccessible = true }
    invoked.setInt(null, 0)
    preInitUMByJs(_uO("appKey" to " ", "channel" to "other"))
    preInitUMByJs(_uO("channel" to "other"))
    assertEquals(0, invoked.getInt(null))
    // The key "  key1 " is expected trimmed to "key1", and the empty channel is expected to become
    // "normal".
    preInitUMByJs(_uO("appKey" to "  key1 ", "channel" to ""))
    assertEquals("key1" to "normal", UMConfigure.sAppkey to UMConfigure.sChannel)
    preInitUMByJs(_uO("appKey" to "key2", "channel" to "store"))
    assertEquals("key2" to "store", UMConfigure.sAppkey to UMConfigure.sChannel)
  }

  @Test
  fun initStartsOnlyWithAnAppKey() {
    UMConfigure.setLogEnabled(true)
    ShadowLog.clear()
    initUMByJs(_uO("channel" to "store"))
    // With no app key, no "version" log line appears, which shows init never ran.
    assertFalse(ShadowLog.getLogsForTag("UMConfigure").any { "version" in it.msg })
    assertFalse(UMConfigure.getInitStatus())
    initUMByJs(_uO("appKey" to "key3"))
    assertTrue(UMConfigure.getInitStatus())
  }

  @Test
  fun policyGrantAndLogSwitchReachTheSdk() {
    val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("um_policy_grant", 0)
    for ((granted, stored) in listOf(true to 1, false to 2)) {
      submitPolicyGrantResultByJs(granted)
      // The write is polled up to 50 times at 100 ms, about 5 s in all, for 1 after a grant or 2
      // after a refusal.
      for (i in 1..50) if (prefs.getInt("policyGrantResult", 0) != stored) Thread.sleep(100)
      assertEquals(stored, prefs.getInt("policyGrantResult", 0))
      setLogEnabledByJs(granted)
      assertEquals(granted, UMConfigure.isDebugLog())
    }
  }

  @Test
  fun eventsArriveTrimmedWithStringParams() {
    Agent.events.clear()
    onEventObjectByJs(" open ", _uO("n" to 3, "o" to _uO("a" to 1), "s" to "x"))
    onEventObjectByJs("tap", null)
    onEventObjectByJs("  ", _uO("n" to 1))
    // Params are expected as strings, so 3 becomes "3" and the nested object becomes JSON text.
    // The blank id "  " yields no event, and null params go to onEvent.
    val params = mapOf("n" to "3", "o" to """{"a":1}""", "s" to "x")
    assertEquals(listOf("open" to params, "tap" to null), Agent.events)
  }
}
