/*
 * Every IAP entry point here ignores its arguments and immediately invokes its callback once, with
 * the same failure object built by unsupported. Each ByJs variant adapts a UTSCallback into a
 * Kotlin function, stores it in the callback's fnJS, then delegates to the matching plain
 * function.
 */
package uts.sdk.modules.ykIap

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

/**
 * Android 平台 stub
 *
 * yk-iap 仅支持 iOS。
 * Android 上调用任何函数会返回失败回调，不会抛异常。
 */
fun unsupported(callback: (result: UTSJSONObject) -> Unit) {
  // The result holds only the success and error keys, so no product or transaction fields ever
  // appear.
  callback(_uO(
    "success" to false,
    "error" to "yk-iap 仅支持 iOS"
  ))
}

fun getProducts(productIds: UTSArray<String>, callback: (result: UTSJSONObject) -> Unit) {
  unsupported(callback)
}

fun purchase(productId: String, appAccountToken: String, callback: (result: UTSJSONObject) -> Unit) {
  unsupported(callback)
}

fun restore(callback: (result: UTSJSONObject) -> Unit) {
  unsupported(callback)
}

fun getPendingTransactions(callback: (result: UTSJSONObject) -> Unit) {
  unsupported(callback)
}

fun finishTransaction(transactionIdentifier: String, callback: (result: UTSJSONObject) -> Unit) {
  unsupported(callback)
}

fun getProductsByJs(productIds: UTSArray<String>, callback: UTSCallback) {
  // A forwarding lambda is created only when fnJS is null; storing it lets later calls with the
  // same callback reuse it, and the cast expects any existing fnJS to accept one UTSJSONObject.
  val fn = callback.fnJS ?: { res: UTSJSONObject -> callback.invoke(res) }
  callback.fnJS = fn
  getProducts(productIds, fn as (res: UTSJSONObject) -> Unit)
}

fun purchaseByJs(productId: String, appAccountToken: String, callback: UTSCallback) {
  val fn = callback.fnJS ?: { res: UTSJSONObject -> callback.invoke(res) }
  callback.fnJS = fn
  purchase(productId, appAccountToken, fn as (res: UTSJSONObject) -> Unit)
}

fun restoreByJs(callback: UTSCallback) {
  val fn = callback.fnJS ?: { res: UTSJSONObject -> callback.invoke(res) }
  callback.fnJS = fn
  restore(fn as (res: UTSJSONObject) -> Unit)
}

fun getPendingTransactionsByJs(callback: UTSCallback) {
  val fn = callback.fnJS ?: { res: UTSJSONObject -> callback.invoke(res) }
  callback.fnJS = fn
  getPendingTransactions(fn as (res: UTSJSONObject) -> Unit)
}

fun finishTransactionByJs(transactionIdentifier: String, callback: UTSCallback) {
  // Same adaptation as getProductsByJs.
  val fn = callback.fnJS ?: { res: UTSJSONObject -> callback.invoke(res) }
  callback.fnJS = fn
  finishTransaction(transactionIdentifier, fn as (res: UTSJSONObject) -> Unit)
}
