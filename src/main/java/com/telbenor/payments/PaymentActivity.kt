/*
 * Keeps the stored subscription status in step with Google Play and starts subscription purchases.
 * onCreate builds the client and connects. After an OK setup, existing purchases set the status to
 * PREMIUM or DEFAULT, and the listed subscriptions' details are cached. buy uses that cache to
 * launch the billing flow, and the purchase listener then reports the SKU and sets PREMIUM.
 */
package com.telbenor.payments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.telbenor.models.SubscriptionStatus
import com.telbenor.models.Subscriptions
import com.telbenor.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

abstract class PaymentActivity : AppCompatActivity(), PurchaseProvider {
    private val subscriptionRepository: SubscriptionRepository by inject()

    /**
     * Set only by a successful, non-empty details query; while it is null, buy finds nothing and
     * does nothing.
     */
    private var skuDetails: List<SkuDetails>? = null
    private lateinit var billingClient: BillingClient

    private val purchaseListener: PurchasesUpdatedListener = object : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
            // Any non-OK code, such as a user cancel, returns here and leaves the status
            // unchanged.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return
            // Only fully purchased items count; pending ones are dropped, and an empty result
            // skips both tracking and the update.
            purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Only the first SKU of the first purchased item is reported, even when
                    // several purchases arrive together.
                    trackPurchase(sku = it.first().skus.first())
                    lifecycle.coroutineScope.launch {
                        subscriptionRepository.updateSubscriptionStatus(SubscriptionStatus.PREMIUM)
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeBilling()
    }

    /**
     * Does nothing by default; subclasses may override it to receive the SKU of a completed
     * purchase.
     */
    protected open fun trackPurchase(sku: String) {}

    private fun initializeBilling() {
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()
        // Connecting is asynchronous, so the queries run only from its setup callback.
        startConnection()
    }


    private fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Both queries need a connected client, so they start only after setup reports OK.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                    querySubscriptions()
                }
            }

            override fun onBillingServiceDisconnected() {
                Timber.w("Error of initializing billing client")
            }
        })
    }

    private fun querySubscriptions() {
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(Subscriptions.subscriptions)
            .build()

        billingClient.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(result: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                // A failed or empty reply keeps any earlier cached list instead of clearing it.
                if (result.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                    skuDetails = skuDetailsList
                }
            }
        })
    }

    private fun queryPurchases() {
        // Runs the blocking purchase lookup off the main thread, in a scope tied to this
        // activity's lifecycle.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            val purchasesList = result.purchasesList
                ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            // A null list and one with no PURCHASED entries both give DEFAULT; for example, a
            // single pending subscription gives DEFAULT.
            if (purchasesList.isNullOrEmpty()) {
                launch { subscriptionRepository.updateSubscriptionStatus(SubscriptionStatus.DEFAULT) }
            } else {
                launch { subscriptionRepository.updateSubscriptionStatus(SubscriptionStatus.PREMIUM) }
            }
        }
    }

    override fun buy(sku: String) {
        // A missing cache or an unknown SKU makes this call do nothing.
        skuDetails?.let { list ->
            list.find { it.sku == sku }?.let { details ->
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(details)
                    .build()
                billingClient.launchBillingFlow(this, flowParams)
            }
        }
    }


}
