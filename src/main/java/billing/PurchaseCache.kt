/*
 * Keeps an in-memory list of purchased items for a BillingClient and wraps its asynchronous query
 * and consume calls. queryPurchases replaces the list with only the PURCHASED items and hands them
 * to the callback when any remain, while addPurchase appends items reported by the purchase flow.
 * consume always hands the BillingResult to the callback and, on success, logs the product id
 * found by token in the list.
 */
package billing

import callback.ResultCallback

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.QueryPurchasesParams

import logging.PurchaseLogger

internal class PurchaseCache(
    private val client: BillingClient,
    private val purchaseLogger: PurchaseLogger
) {
    /**
     * The list is replaced with a new one on each change, never changed in place.
     */
    private var purchases: List<Purchase> = emptyList()

    fun addPurchase(purchase: Purchase) {
        purchases = purchases + purchase
    }

    fun consume(purchaseToken: String, resultCallback: ResultCallback) {
        client.consumeAsync(
            ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        ) { result, newPurchaseToken ->
            onConsumed(resultCallback, result, newPurchaseToken)
        }
    }

    fun queryPurchases(resultCallback: ResultCallback) {
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { result, purchases -> onPurchasesQueried(resultCallback, result, purchases) }
    }

    private fun onPurchasesQueried(
        resultCallback: ResultCallback,
        result: BillingResult,
        purchases: List<Purchase>
    ) {
        // On an error code or an empty result the cached list stays as it was and the callback is
        // not called.
        if (result.responseCode == BillingResponseCode.OK && purchases.isNotEmpty()) {
            this.purchases = filterPurchased(purchases)
            if (this.purchases.isNotEmpty()) {
                resultCallback.accept(this.purchases)
            }
        }
    }

    private fun onConsumed(resultCallback: ResultCallback, result: BillingResult, token: String) {
        if (result.responseCode == BillingResponseCode.OK) {
            purchaseLogger.logConsumed(findProductId(token))
        }
        // The callback runs for failed consumes too; the consumed purchase stays in the list.
        resultCallback.accept(result)
    }

    // Empty string when no cached purchase has this token
    private fun findProductId(purchaseToken: String): String =
        purchases.findLast { it.purchaseToken == purchaseToken }?.products?.get(0) ?: ""

    private fun filterPurchased(purchases: List<Purchase>): List<Purchase> =
        purchases.filter { it.purchaseState == PurchaseState.PURCHASED }
}
