/*
 * Runs one-time in-app purchases through Google Play Billing for an activity and reports each
 * outcome to the JavaScript bridge. startPurchase stores the request as the single pending
 * request, queries that product's details, then launches the billing flow; Play answers through
 * onPurchasesUpdated, which caches and logs purchased items and notifies the bridge, or reports a
 * failure. Every failure clears the pending request, logs the code and reconnects if the client is
 * not ready. After setup succeeds, owned purchases are queried through PurchaseCache and forwarded
 * to the bridge, and consumption also goes through PurchaseCache.
 */
package billing

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

import com.welsaza.webengine.js.JavascriptBridge

import logging.PurchaseLogger

internal class BillingController(
    private val activity: Activity,
    private val purchaseLogger: PurchaseLogger,
    private val javascriptBridge: JavascriptBridge
) : PurchasesUpdatedListener {

    /**
     * Only one purchase is tracked at a time: each startPurchase overwrites it, and failures,
     * finished consumes and disconnect set it to null; launchBillingFlow adds the product details
     * that handlePurchase later logs.
     */
    private var pendingRequest: PurchaseRequest? = null

    /**
     * The controller registers itself as the listener, so every purchase result comes back through
     * onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(activity.applicationContext)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        )
        .setListener(this)
        .build()

    private val purchaseCache = PurchaseCache(billingClient, purchaseLogger)

    fun connect() {
        if (billingClient.isReady) {
            return
        }

        billingClient.startConnection(object : BillingClientStateListener {
            // Only an OK setup triggers the purchases query; any other code leaves the client not
            // ready until a later call reconnects.
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingResponseCode.OK) {
                    onBillingReady()
                }
            }

            override fun onBillingServiceDisconnected() = Unit
        })
    }

    /**
     * When the client is not ready, this call only starts a connection and the token is not
     * consumed, so the caller has to call again later.
     */
    fun consumePurchase(purchaseToken: String?) {
        if (isDisconnected()) {
            connect()
            return
        }

        purchaseToken ?: return

        purchaseCache.consume(purchaseToken) { clearPendingRequest() }
    }

    fun disconnect() {
        billingClient.endConnection()
        clearPendingRequest()
    }

    fun connectAndQuery() {
        if (isDisconnected()) {
            connect()
        } else {
            queryPurchases()
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = result.responseCode

        // An OK code with a null or empty list is treated as a failure, as is every non-OK code;
        // items in any state other than PURCHASED, such as pending ones, are skipped without
        // notice.
        if (!purchases.isNullOrEmpty() && responseCode == BillingResponseCode.OK) {
            purchases.forEach { purchase ->
                if (purchase.purchaseState == PurchaseState.PURCHASED) {
                    handlePurchase(purchase)
                }
            }
        } else {
            // With no pending request, the bridge is sent the product id "UNKNOWN".
            reportFailure(responseCode, pendingRequest?.productId ?: "UNKNOWN")
        }
    }

    /**
     * Returns false with failure code -1 when the client is not ready, and true once the details
     * query is sent; the purchase result reaches the bridge later.
     */
    fun startPurchase(request: PurchaseRequest): Boolean {
        pendingRequest = request

        if (isDisconnected()) {
            reportFailure(-1, request.productId)
            return false
        }

        val params = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(request.productId)
                    .setProductType(BillingClient.ProductType.INAPP).build()
            )
        ).build()

        billingClient.queryProductDetailsAsync(params) { result, productDetailsList ->
            onProductDetailsQueried(request, result, productDetailsList)
        }
        return true
    }

    private fun onProductDetailsQueried(
        request: PurchaseRequest,
        result: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        if (result.responseCode == BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
            // The query names exactly one product, so only the first entry is used.
            launchBillingFlow(productDetailsList[0])
        } else {
            reportFailure(result.responseCode, request.productId)
        }
    }

    private fun launchBillingFlow(productDetails: ProductDetails) {
        // If the pending request was cleared before the details arrived, no flow is launched.
        val envelope = pendingRequest ?: return
        pendingRequest = envelope.copy(productDetails = productDetails)

        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails).build()
            )
        ).build()
        val result = billingClient.launchBillingFlow(activity, flowParams)
        val responseCode = result.responseCode

        // ALREADY_OWNED (7) is not reported as a failure
        if (responseCode != BillingResponseCode.OK && responseCode != BillingResponseCode.ALREADY_OWNED) {
            reportFailure(responseCode, productDetails.productId)
        }
    }

    private fun queryPurchases() = purchaseCache.queryPurchases { purchases ->
        forwardPurchases(purchases as List<Purchase>)
    }

    private fun forwardPurchases(purchases: List<Purchase>) {
        javascriptBridge.notifyPurchases(purchases)
    }

    private fun handlePurchase(purchase: Purchase) {
        purchaseCache.addPurchase(purchase)

        pendingRequest?.productDetails?.let(purchaseLogger::logPurchase)

        // The bridge gets the first product id of the purchase along with its token and order id.
        javascriptBridge.notifyPurchaseCompleted(
            purchase.purchaseToken,
            purchase.products[0],
            purchase.orderId
        )
    }

    /**
     * The bridge is told first, then the pending request is cleared and the code logged, and a
     * connection is started if the client is not ready.
     */
    private fun reportFailure(code: Int, productId: String) {
        javascriptBridge.notifyPurchaseFailed(productId, code.toString())
        clearPendingRequest()
        purchaseLogger.logError(code)

        if (isDisconnected()) {
            connect()
        }
    }

    private fun isDisconnected(): Boolean = !billingClient.isReady

    private fun clearPendingRequest() {
        pendingRequest = null
    }

    private fun onBillingReady() {
        queryPurchases()
    }
}
