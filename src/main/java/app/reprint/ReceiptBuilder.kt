/*
 * The receipt of a past sale, as the receipt printer draws it: the store name, the customer, one
 * line per sold product with its quantity and unit price, the total, the reference and the date.
 */
@file:JvmName("ReceiptBuilder")

package app.reprint

import app.catalog.StoreRepository
import app.pos.listeners.Receipt
import com.teldalin.pos.data.model.CartItem
import com.teldalin.pos.data.model.Product
import com.teldalin.pos.data.model.SaleDetail

fun buildReceipt(detail: SaleDetail, storeName: String): Receipt = Receipt(
    storeName,
    detail.customerName,
    detail.lines.map { line ->
        CartItem(
            Product(
                line.productId, line.name, line.code, StoreRepository.unitPrice(line), line.saleUnit, null, null,
                line.taxType, line.taxValue,
            ),
            line.quantity,
        )
    },
    detail.total,
    detail.reference,
    detail.dateTime,
)
