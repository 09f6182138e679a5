// Stand-in for the app runtime's bridge (io.dcloud.uts), not served by any registry: only the
// members that umengCommon and ykIap call.
package io.dcloud.uts

import android.app.ActivityThread
import android.content.Context
import org.json.JSONObject

object UTSAndroid {
  fun getAppContext(): Context? = ActivityThread.currentApplication()
}

/** A script object: values read by key. */
class UTSJSONObject : LinkedHashMap<String, Any?>()

class UTSArray<T> : ArrayList<T>()

/** A script function handed to native code; the runtime fills in invoke. */
abstract class UTSCallback {
  var fnJS: Any? = null
  abstract fun invoke(vararg args: Any?): Any?
}

object JSON {
  fun stringify(value: UTSJSONObject): String? = JSONObject(value).toString()
}

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject = UTSJSONObject().apply { putAll(pairs) }

/** A value's text; a whole number's in the given radix. */
fun Any?.toString_number_nullable(radix: Number = 10): String =
  if (this is Number && toDouble() % 1 == 0.0) toLong().toString(radix.toInt()) else toString()
