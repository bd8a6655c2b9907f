package com.teldalin.pos.ui.pos

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.databinding.ActivityReceiptBinding
import app.pos.listeners.InvoiceActivityClickListener
import app.pos.listeners.Receipt
import app.pos.listeners.checkPrinterStatus
import com.google.android.material.button.MaterialButton
import com.teldalin.pos.R
import dialogs.UpdateDialogs
import kotlinx.coroutines.launch
import printer.ReceiptPrinter

/**
 * The receipt screen, opened by the selling screen after a sale with the receipt in extra
 * "receipt": shows the receipt as it prints and prints it once on opening; the print button prints
 * it again, "new sale" goes back to selling and "home" to the main screen.
 */
class InvoiceActivity : BaseActivity() {
    lateinit var receipt: Receipt

    /** True while a print runs; the print button stays disabled meanwhile. */
    var processingData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receipt = intent.getSerializableExtra("receipt") as Receipt
        val root = layoutInflater.inflate(R.layout.activity_receipt, null, false) as LinearLayout
        val binding = ActivityReceiptBinding(
            root,
            root.findViewById<ImageView>(R.id.receipt_image),
            root.findViewById<MaterialButton>(R.id.print_button),
            root.findViewById<MaterialButton>(R.id.new_sale_button),
            root.findViewById<MaterialButton>(R.id.home_button)
        )
        setContentView(root)
        UpdateDialogs.applyInsets(root, root, root)
        binding.receiptImage.setImageBitmap(ReceiptPrinter.renderReceipt(this, receipt))
        UpdateDialogs.setDebouncedClick(binding.printButton, 700L) { print(binding) }
        UpdateDialogs.setDebouncedClick(binding.newSaleButton, 700L, InvoiceActivityClickListener(this, 0))
        UpdateDialogs.setDebouncedClick(binding.homeButton, 700L, InvoiceActivityClickListener(this, 1))
        if (savedInstanceState == null) print(binding)
    }

    private fun print(binding: ActivityReceiptBinding) {
        if (processingData) return
        processingData = true
        binding.printButton.isEnabled = false
        lifecycleScope.launch { checkPrinterStatus(binding) }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
