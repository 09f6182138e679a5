/*
 * Checks that each of the five ykIap calls answers its callback exactly once, before returning,
 * with success false and the iOS-only error.
 */
package uts.sdk.modules.ykIap

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class IndexTest {
  @Test
  fun everyCallAnswersUnsupportedBeforeItReturns() {
    val answers = ArrayList<Any?>()
    val callback = object : UTSCallback() {
      override fun invoke(vararg args: Any?): Any? = answers.add(args[0])
    }
    val calls = listOf(
      { getProductsByJs(UTSArray(), callback) },
      { purchaseByJs("vip", "token", callback) },
      { restoreByJs(callback) },
      { getPendingTransactionsByJs(callback) },
      { finishTransactionByJs("tx", callback) })
    calls.forEachIndexed { i, call ->
      val before = callback.fnJS
      call()
      // The count of i + 1 right after call() proves that the answer came synchronously and only
      // once.
      assertEquals(i + 1, answers.size)
      assertEquals(_uO("success" to false, "error" to "yk-iap 仅支持 iOS"), answers[i])
      // fnJS is compared only if it was already set, and when it is null nothing is checked.
      if (before != null) assertSame(before, callback.fnJS)
    }
  }
}
