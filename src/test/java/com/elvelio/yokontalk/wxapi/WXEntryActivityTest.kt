/*
 * Checks that both WeChat callback activities resolve to the app's own package, are exported with
 * the translucent theme and finish during setup, and that the app label equals app_name.
 */
package com.elvelio.yokontalk.wxapi

import android.content.Intent
import com.elvelio.yokontalk.BuildConfig
import com.elvelio.yokontalk.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
  @Test
  fun weChatEntriesResolveStartAndFinish() {
    val app = RuntimeEnvironment.getApplication()
    for (entry in listOf(WXEntryActivity::class.java, WXPayEntryActivity::class.java)) {
      val intent = Intent().setClassName(BuildConfig.APPLICATION_ID, entry.name)
      // If no manifest entry matches, resolveActivity gives null and the !! fails the test.
      // Exported is needed because another app starts these activities.
      val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
      assertEquals(BuildConfig.APPLICATION_ID, info.packageName)
      assertTrue(info.exported)
      assertEquals(R.style.DCloudTranslucentTheme, info.theme)
      assertTrue(Robolectric.buildActivity(entry, intent).setup().get().isFinishing)
    }
    assertEquals(app.getString(R.string.app_name), app.packageManager.getApplicationLabel(app.applicationInfo).toString())
  }
}
