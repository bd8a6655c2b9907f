/*
 * Turns one callback type into many screen actions. Each instance keeps a fixed actionId and, when
 * invoked with a single untyped value, casts that value to what its branch expects and then acts
 * on the activity's view model or views. Some branches push changes into the view model, such as
 * quantities and label-option flags. Others render state the view model publishes, such as the
 * loading flag, the product list and the total count. The print branch builds label jobs in the
 * activity's lifecycle scope, lists them in a bottom sheet, and prints only after the sheet's
 * button is pressed.
 */
package app.barcode.print

import android.graphics.Bitmap
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import binding.SheetBinding
import click.setDebouncedClickListener
import com.teldalin.pos.data.model.Product
import com.teldalin.pos.ui.barcode.PrintBarcodeActivity
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import printer.LabelOptions
import com.google.android.material.bottomsheet.BottomSheetDialog as CartBottomSheet
import core.ViewUtils

// Dispatches the print-barcode screen's callbacks, selected by actionId.
class BarcodeActionHandler(
    val activity: PrintBarcodeActivity,
    val actionId: Int
) : Function1<Any?, Unit> {
    /**
     * The value parameter carries a product, view, boolean, list, count or options depending on
     * actionId, and a value of the wrong type throws ClassCastException; any actionId not matched
     * below falls to the options-panel toggle.
     */
    override fun invoke(value: Any?) {
        when (actionId) {
            0 -> {
                @Suppress("UNCHECKED_CAST") val product = value as Product
                activity.viewModel.increment(product)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST") val anchor = value as View
                activity.lifecycleScope.launch {
                    val labels = suspendCoroutineUninterceptedOrReturn<List<Pair<Bitmap, Int>>> { PrintBarcodeActivity.printLabels(activity, it) }
                    // With no label jobs, the sheet is never shown and nothing prints.
                    if (labels.isEmpty()) return@launch
                    val sheetBinding = SheetBinding.inflate(activity.layoutInflater)
                    // Each job's second element is its label count, so jobs of 2 and 3 labels give
                    // a title built from a quantity of 5.
                    val totalLabels = labels.sumOf { it.second }
                    sheetBinding.title.text =
                        activity.getString(2131886128, activity.resources.getQuantityString(2131755009, totalLabels, totalLabels))
                    sheetBinding.recycler.layoutManager = LinearLayoutManager(activity)
                    sheetBinding.recycler.adapter = LabelItemAdapter(activity, labels)
                    // Caps the list at 60% of the screen height, e.g. 1200 px on a 2000 px tall
                    // display.
                    val maxH = (activity.resources.displayMetrics.heightPixels * 0.6f).toInt()
                    // Posted so the recycler has been measured first; a shorter list keeps its own
                    // height, while a longer one is clamped to maxH and scrolls.
                    sheetBinding.recycler.post {
                        sheetBinding.recycler.updateLayoutParams<ViewGroup.LayoutParams> { height = minOf(sheetBinding.recycler.height, maxH) }
                    }
                    val sheet = CartBottomSheet(activity)
                    sheet.setContentView(sheetBinding.root)
                    // The 700 ms debounce keeps a double tap from starting two print runs, and the
                    // sheet closes before printing begins.
                    sheetBinding.button.setDebouncedClickListener(700L) {
                        sheet.dismiss()
                        activity.bindPrinterService()
                    }
                    // Every dismissal, whether or not printing started, puts focus back in the
                    // search field 200 ms later.
                    sheet.setOnDismissListener {
                        activity.binding.searchInput
                            .postDelayed({ ViewUtils.focusTextInput(activity.binding.searchInput) }, 200)
                    }
                    sheet.show()
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST") val anchor = value as View
                activity.bindPrinterService()
            }
            3 -> {
                @Suppress("UNCHECKED_CAST") val loading = value as Boolean
                activity.binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            }
            4 -> {
                @Suppress("UNCHECKED_CAST") val items = value as List<Product>
                activity.adapter.submitList(items)
                // A null loading value counts as not loading; while loading is true, an empty list
                // does not show the empty view.
                val empty = items.isEmpty() && activity.viewModel.loadingLive.value != true
                activity.binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
                if (empty) {
                    // Uses the view model's message, or a fixed string resource when there is
                    // none.
                    activity.binding.messageText.text = activity.viewModel.messageLive.value ?: activity.getString(2131886400)
                }
            }
            5 -> {
                val total = value as Int
                activity.binding.countText.text = activity.resources.getQuantityString(2131755009, total, total)
                activity.binding.printSelectedButton.isEnabled = total > 0
                // Print-all also stays disabled while packageChecked is set;
                // printPendingLabels clears that flag and enables the button again.
                activity.binding.printAllButton.isEnabled = total > 0 && !activity.packageChecked
                activity.binding.toolbar.menu.findItem(2131296319)?.let {
                    it.isEnabled = total > 0
                    // A disabled item stays visible but is dimmed to alpha 110 out of 255.
                    it.icon?.alpha = if (total > 0) 255 else 110
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST") val options = value as LabelOptions
                activity.styleSizeOption(activity.binding.optStore, options.storeName)
                activity.styleSizeOption(activity.binding.optName, options.productName)
                activity.styleSizeOption(activity.binding.optPrice, options.price)
                activity.updateTitle()
            }
            7 -> {
                @Suppress("UNCHECKED_CAST") val product = value as Product
                val vm = activity.viewModel
                // Counts down from the stored quantity, treating an untracked product as 0, so -1
                // can be passed to setQuantity.
                vm.setQuantity(product, ((vm.quantities[product.id] ?: 0) as Int) - 1)
            }
            8 -> {
                @Suppress("UNCHECKED_CAST") val v = value as View
                ViewUtils.focusTextInput(activity.binding.searchInput)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST") val v = value as View
                // Flips one flag on a copy of the current options and publishes the copy through
                // summaryLive, leaving printOptions itself unchanged here.
                activity.viewModel.summaryLive.value = activity.printOptions.copy(storeName = !activity.printOptions.storeName)
            }
            10 -> {
                @Suppress("UNCHECKED_CAST") val v = value as View
                activity.viewModel.summaryLive.value = activity.printOptions.copy(productName = !activity.printOptions.productName)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST") val v = value as View
                activity.viewModel.summaryLive.value = activity.printOptions.copy(price = !activity.printOptions.price)
            }
            else -> {
                // Toggles the options panel and rotates its expand icon.
                @Suppress("UNCHECKED_CAST") val v = value as View
                // Read before the transition so the panel and the icon agree: the icon turns to
                // 180° on opening and back to 0° on closing.
                val beforeOpen = activity.binding.optionsPanel.visibility != View.VISIBLE
                TransitionManager.beginDelayedTransition(activity.binding.root)
                activity.binding.optionsPanel.visibility = if (beforeOpen) View.VISIBLE else View.GONE
                activity.binding.expandIcon.animate()
                    .rotation(if (beforeOpen) 180f else 0f)
                    .setDuration(200)
                    .start()
            }
        }
    }
}

// LabelOptions is a Java class; its copy with named flags, as the branches above call it.
private fun LabelOptions.copy(
    storeName: Boolean = this.storeName,
    productName: Boolean = this.productName,
    price: Boolean = this.price
) = LabelOptions(storeName, productName, price)
