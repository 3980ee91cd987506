/*
 * Pairs a product id with its details once they are known.
 */
package billing

import com.android.billingclient.api.ProductDetails

internal data class PurchaseRequest(val productId: String, val productDetails: ProductDetails?)
