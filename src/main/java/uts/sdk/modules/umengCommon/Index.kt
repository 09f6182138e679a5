/*
 * Wraps the Umeng analytics SDK for script callers. Options objects supply appKey and channel, and
 * each call fetches the app context itself. Any exception from the SDK or the context lookup is
 * caught and dropped, so failures are silent. The ByJs functions forward their arguments unchanged
 * to the plain functions.
 */
package uts.sdk.modules.umengCommon

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString_number_nullable
import org.json.JSONObject
import java.util.HashMap

fun resolveContext(): Context? {
  return try {
    UTSAndroid.getAppContext()
  } catch (_: Throwable) {
    null
  }
}

fun readOptString(options: UTSJSONObject, key: String): String {
  return try {
    // A missing key gives "". Other values are converted with toString_number_nullable(10) and
    // trimmed, and any throw also gives "".
    val v = options[key] ?: return ""
    ("" + v.toString_number_nullable(10)).trim()
  } catch (_: Throwable) {
    ""
  }
}

fun preInitUM(options: UTSJSONObject) {
  val appKey = readOptString(options, "appKey")
  val channel = readOptString(options, "channel")
  if (appKey == "") {
    return
  }
  val ctx = resolveContext() ?: return
  try {
    // An empty or blank channel falls back to "normal".
    UMConfigure.preInit(ctx, appKey, if (channel == "") "normal" else channel)
  } catch (_: Throwable) {
  }
}

fun initUM(options: UTSJSONObject) {
  val appKey = readOptString(options, "appKey")
  val channel = readOptString(options, "channel")
  if (appKey == "") {
    return
  }
  val ctx = resolveContext() ?: return
  try {
    // Uses the same channel fallback as preInitUM and registers as a phone device.
    UMConfigure.init(ctx, appKey, if (channel == "") "normal" else channel, UMConfigure.DEVICE_TYPE_PHONE, "")
  } catch (_: Throwable) {
  }
}

fun submitPolicyGrantResult(granted: Boolean) {
  val ctx = resolveContext() ?: return
  try {
    UMConfigure.submitPolicyGrantResult(ctx, granted)
  } catch (_: Throwable) {
  }
}

fun setLogEnabled(enabled: Boolean) {
  try {
    UMConfigure.setLogEnabled(enabled)
  } catch (_: Throwable) {
  }
}

fun onEventObject(eventId: String, params: UTSJSONObject?) {
  val eid: String = eventId.trim()
  if (eid == "") {
    return
  }
  val ctx = resolveContext() ?: return
  try {
    // Null params send a plain event with no attributes.
    if (params == null) {
      MobclickAgent.onEvent(ctx, eid)
      return
    }
    val map = HashMap<String, Any>()
    // Flatten params to string values via a JSON round trip
    val json = JSON.stringify(params)
    // If stringify returns null, JSONObject("") throws, and the catch below drops the event.
    val jo = JSONObject(json ?: "")
    val keys = jo.keys()
    while (keys.hasNext()) {
      val k = keys.next()
      if (k == null) {
        continue
      }
      // optString turns every value into a string, so {"n":3} becomes "3".
      map[k] = jo.optString(k, "")
    }
    MobclickAgent.onEventObject(ctx, eid, map)
  } catch (_: Throwable) {
  }
}

fun preInitUMByJs(options: UTSJSONObject) {
  preInitUM(options)
}

fun initUMByJs(options: UTSJSONObject) {
  initUM(options)
}

fun submitPolicyGrantResultByJs(granted: Boolean) {
  submitPolicyGrantResult(granted)
}

fun setLogEnabledByJs(enabled: Boolean) {
  setLogEnabled(enabled)
}

fun onEventObjectByJs(eventId: String, params: UTSJSONObject?) {
  onEventObject(eventId, params)
}
