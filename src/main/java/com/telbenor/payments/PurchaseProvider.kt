/*
 * Lets callers start buying the product named by a SKU.
 */
package com.telbenor.payments

interface PurchaseProvider {
    fun buy(sku: String)
}
