/*
 * Turns one-argument callbacks from PosActivity into view updates, dialogs and cart changes, with
 * the fixed caseId choosing which branch runs on every invoke. Several branches write shared
 * PosActivity fields and others read them. Case 17 stores the cart sheet, its binding and its
 * adapter, which cases 6 and 7 then update while they are non-null. Case 12 stores the invoice
 * dialog, its panel binding and the scan listener, which case 8 reads as checkout states arrive.
 * Case 17 builds its buttons to call back into this class with cases 9 to 12, and case 12's scan
 * button calls case 13.
 */
package app.pos.listeners

import app.lambdas.ClickLambda
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.ToneGenerator
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialogs.UpdateDialogs
import com.teldalin.pos.R
import com.teldalin.pos.data.model.CartItem
import com.teldalin.pos.data.model.Category
import com.teldalin.pos.data.model.Product
import com.teldalin.pos.data.model.Warehouse
import com.teldalin.pos.ui.pos.InvoiceActivity
import com.teldalin.pos.ui.pos.PosActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.CartSheetBinding
import app.lockscreen.ActionClickListener
import app.format.CurrencyFormat
import util.ActivityTracker
import helpers.DebounceState
import keypad.ViewAction
import layout.ViewFactory
import app.barcode.print.ActionListener
import app.barcode.print.DialogShowListener
import databinding.ActivityInvoiceBinding
import report.encoders.BitmapUtils
import app.widget.DelayedLayoutRunnable
import core.ViewUtils

/**
 * Lambda callbacks for PosActivity, selected by [caseId].
 */
class PosActivityCallback(val activity: PosActivity, val caseId: Int) : (Any?) -> Unit {

    /**
     * Each branch casts o to the type it expects, so a value of the wrong type for this caseId
     * fails with a ClassCastException before any view changes.
     */
    override fun invoke(o: Any?) {
        when (caseId) {
            0 -> {
                // A non-null Product is required here, because the cast to the non-null type
                // throws on a null argument.
                val product = o as Product
                activity.addToCart(product)
            }
            1 -> {
                // This only builds and shows a confirmation dialog; the cleanup itself starts from
                // the positive button's listener, and cancel passes null so it just closes the
                // dialog.
                val builder = MaterialAlertDialogBuilder(activity)
                builder.setTitle(R.string.data_cleanup_title)
                builder.setMessage(R.string.data_cleanup_message)
                builder.setPositiveButton(
                    R.string.data_cleanup_confirm,
                    ActionClickListener(2, activity)
                )
                builder.setNegativeButton(R.string.cancel, null)
                builder.show()
            }
            2 -> {
                // A null message is ignored, so whatever the empty state showed before stays in
                // place.
                val s = o as String?
                if (s != null) {
                    activity.binding.emptyState.visibility = View.VISIBLE
                    activity.binding.messageText.text = s
                }
            }
            3 -> {
                // A null warehouse still updates the menu title, falling back to the "select
                // warehouse" string.
                val wh = o as Warehouse?
                val item = activity.binding.toolbar.menu.findItem(R.id.menu_warehouse)
                // findItem returns null when the toolbar menu has no warehouse item, for example
                // before the menu is inflated, and then the title is left alone.
                if (item != null) {
                    val title = wh?.name ?: activity.getString(R.string.select_warehouse)
                    item.title = title
                }
            }
            4 -> {
                // The adapter list is rebuilt from scratch on each call, so repeated deliveries
                // don't stack duplicate entries.
                val categories = o as List<Category>
                val adapter = activity.categoryAdapter
                val allLabel = activity.getString(R.string.all_categories)
                adapter.items.clear()
                // The leading "all categories" entry carries a null id. This matches the nullable
                // category id that case 15 stores, and three categories give an adapter list of
                // four.
                adapter.items.add(Chip(allLabel, null))
                adapter.items.addAll(categories.map { Chip(it.name, it.id) })
                adapter.notifyDataSetChanged()
            }
            5 -> {
                val products = o as List<Product>
                activity.productAdapter.submitList(products)
                // The !! requires isLoading to hold a value, since a null value throws here. The
                // empty state appears only when loading has finished and the list is empty, so an
                // empty list shown while loading keeps it hidden.
                val isLoading = activity.viewModel.isLoading.value!!
                val v = !isLoading && products.isEmpty()
                activity.binding.emptyState.visibility = if (v) View.VISIBLE else View.GONE
                // The scan prompt replaces the message only when no product is selected. Otherwise
                // the empty state is shown with whatever text it already had.
                if (v && activity.viewModel.errorMessage.value == null) {
                    activity.binding.messageText.text = activity.getString(R.string.scan_prompt)
                }
            }
            6 -> {
                val items = o as List<CartItem>
                // Item count label
                val totalQty = activity.viewModel.cartItems.sumOf { it.quantity }
                activity.binding.itemCountText.text =
                    activity.getString(R.string.cart_header, totalQty)
                // An empty list disables checkout, so it can't be started with nothing in the
                // cart.
                activity.binding.checkoutButton.isEnabled = items.isNotEmpty()
                // The menu action is enabled only while the cart has items; its icon is faded otherwise.
                val hasProducts = items.isNotEmpty()
                activity.scanMenuItem?.isEnabled = hasProducts
                // Alpha runs from 0 to 255, so 110 draws the icon at roughly 43% opacity while the
                // action is disabled.
                activity.scanMenuItem?.icon?.alpha = if (hasProducts) 255 else 110
                // If the cart sheet is open, push the same items into its adapter.
                val sheetAdapter = activity.cartCategoryAdapter
                // cartCategoryAdapter is non-null only after case 17 has built the sheet, so this
                // sync applies only to a sheet created through that path.
                if (sheetAdapter != null) {
                    sheetAdapter.items.clear()
                    sheetAdapter.items.addAll(items)
                    sheetAdapter.notifyDataSetChanged()
                }
                // Close the sheet when the cart is empty.
                if (items.isEmpty()) activity.cartAdapter?.dismiss()
            }
            7 -> {
                val total = o as Double
                // Both labels use the same formatter, so the toolbar total and the sheet total
                // always show identical text.
                activity.binding.totalText.text = CurrencyFormat.format(total)
                // If the sheet is currently open, keep its total label in sync with the cart.
                activity.cartSheetBinding?.totalText?.text = CurrencyFormat.format(total)
            }
            8 -> {
                val state = o as InvoiceState
                // Both fields are set by case 12 just before its dialog is shown. States arriving
                // without that dialog change nothing except the Success branch, which still starts
                // the invoice screen.
                val searchPanel: ActivityInvoiceBinding? = activity.searchPanel
                val lookupDialog = activity.lookupHandler
                // The confirm button is fetched from the live dialog on every state. Each branch
                // re-enables it except Idle, which disables it while a request is in flight.
                val confirmButton: View? = lookupDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
                when (state) {
                    is Idle -> {
                        // Idle shows the spinner and hides the status text while the button stays
                        // disabled, so a second confirm can't be sent during the lookup.
                        searchPanel?.progress?.visibility = View.VISIBLE
                        searchPanel?.statusText?.visibility = View.GONE
                        confirmButton?.isEnabled = false
                    }

                    is Empty -> {
                        if (searchPanel != null) {
                            searchPanel.progress.visibility = View.GONE
                            searchPanel.panel.visibility = View.VISIBLE
                            searchPanel.input.text?.clear()
                            // pendingCode holds the code being verified. Marking it handled on the
                            // scan listener set up in case 12 is done only when a code is present.
                            val code = activity.pendingCode
                            if (code != null) {
                                activity.scanListener?.setValue(code)
                            }
                            // Focus moves to the secondary input and the soft keyboard is hidden
                            // using the panel root's window token, so the next entry is ready
                            // without the keyboard covering the dialog.
                            searchPanel.secondaryInput.requestFocus()
                            val root: View = searchPanel.root
                            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(root.windowToken, 0)
                            val statusText = searchPanel.statusText
                            statusText.visibility = View.VISIBLE
                            statusText.setTextColor(
                                ContextCompat.getColor(
                                    statusText.context,
                                    R.color.primary
                                )
                            )
                            // A verified invoice is shown in the primary colour. Initial and
                            // ErrorResult use the error colour for their text instead.
                            statusText.text = activity.getString(R.string.invoice_verified)
                            confirmButton?.isEnabled = true
                        }
                    }

                    is Initial -> {
                        if (searchPanel != null) {
                            try {
                                // The ToneGenerator is created once and kept in
                                // BitmapUtils.toneGenerator, so later failures reuse the same
                                // instance. ToneGenerator's constructor throws RuntimeException
                                // when it can't be set up, and the empty catch lets the rest of
                                // the view update run without the tone.
                                val tone =
                                    BitmapUtils.toneGenerator ?: ToneGenerator(5, 80)
                                        .also { BitmapUtils.toneGenerator = it }
                                // The second argument is a duration in milliseconds, so the
                                // negative-acknowledge tone plays for 220 ms.
                                tone.startTone(ToneGenerator.TONE_PROP_NACK, 220)
                            } catch (e: RuntimeException) {
                            }
                            // Initial keeps the panel visible and the pending code handled, like
                            // Validated. It also puts the invalid message on the input layout's
                            // error and on the status text, so both show it.
                            searchPanel.progress.visibility = View.GONE
                            searchPanel.panel.visibility = View.VISIBLE
                            searchPanel.input.text?.clear()
                            val code = activity.pendingCode
                            if (code != null) {
                                activity.scanListener?.setValue(code)
                            }
                            searchPanel.inputLayout.error = activity.getString(R.string.invoice_invalid)
                            searchPanel.statusText.visibility = View.VISIBLE
                            searchPanel.statusText.setTextColor(
                                ContextCompat.getColor(
                                    searchPanel.statusText.context,
                                    R.color.error
                                )
                            )
                            searchPanel.statusText.text = activity.getString(R.string.invoice_invalid)
                            confirmButton?.isEnabled = true
                        }
                    }

                    is ErrorResult -> {
                        // ErrorResult plays the same tone but shows the message carried by the
                        // state itself rather than a fixed string.
                        if (searchPanel != null) {
                            try {
                                val tone =
                                    BitmapUtils.toneGenerator ?: ToneGenerator(5, 80)
                                        .also { BitmapUtils.toneGenerator = it }
                                tone.startTone(ToneGenerator.TONE_PROP_NACK, 220)
                            } catch (e: RuntimeException) {
                            }
                            searchPanel.progress.visibility = View.GONE
                            searchPanel.statusText.visibility = View.VISIBLE
                            searchPanel.statusText.setTextColor(
                                ContextCompat.getColor(
                                    searchPanel.statusText.context,
                                    R.color.error
                                )
                            )
                            searchPanel.statusText.text = state.message
                            // Clearing pendingCode, both inputs and hiding the panel resets the
                            // dialog to its starting state, so the next scan starts a fresh
                            // lookup.
                            activity.pendingCode = null
                            searchPanel.secondaryInput.text?.clear()
                            searchPanel.input.text?.clear()
                            searchPanel.panel.visibility = View.GONE
                            searchPanel.secondaryInput.requestFocus()
                            confirmButton?.isEnabled = true
                        }
                    }

                    is Success -> {
                        // The lookup dialog and the cart sheet are both closed before the invoice
                        // screen opens, so neither is left on top when the user returns.
                        lookupDialog?.dismiss()
                        activity.cartAdapter?.dismiss()
                        // checkoutState is reset to Loading before navigating. Loading is a no-op
                        // branch below, so a later delivery of that value changes no views.
                        activity.viewModel.checkoutState.value = Loading.INSTANCE
                        // The receipt travels to InvoiceActivity as an intent extra under the key
                        // "receipt".
                        activity.startActivity(
                            Intent(activity, InvoiceActivity::class.java).putExtra(
                                "receipt",
                                state.receipt
                            )
                        )
                    }

                    is Loading -> {
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            9 -> {
                val item = o as CartItem
                val vm = activity.viewModel
                // The quantity is changed in place on the shared CartItem, and then the view model
                // recomputes the total. Both views depend on that recompute to see the change.
                item.quantity = item.quantity + 1
                vm.publishCart()
            }
            10 -> {
                val item = o as CartItem
                val vm = activity.viewModel
                // At quantity 1, a decrement gives 0 and the item is removed from cartItems before
                // the total is recomputed. A quantity already at 0 or below is also removed.
                item.quantity = item.quantity - 1
                if (item.quantity <= 0) vm.cartItems.remove(item)
                vm.publishCart()
            }
            11 -> {
                // This is the callback for the clear button built in case 17.
                activity.clearCart()
            }
            12 -> {
                // checkoutState is set to Loading before the dialog is built, so a failed view
                // lookup below still leaves the state at Loading.
                activity.viewModel.checkoutState.value = Loading.INSTANCE
                // The layout is inflated with no parent, so it is attached only when the dialog
                // sets it as its view.
                val searchLayout = activity.layoutInflater.inflate(R.layout.activity_invoice, null, false)
                // Tracks the view currently being looked up, for the error message below.
                var missingId = R.id.panel
                val panel = BitmapUtils.findChildViewById(searchLayout, R.id.panel) as LinearLayout?
                if (panel != null) {
                    missingId = R.id.input
                    val inputInvoice = BitmapUtils.findChildViewById(searchLayout, R.id.input) as TextInputEditText?
                    if (inputInvoice != null) {
                        missingId = R.id.scannerView
                        val scannerView = BitmapUtils.findChildViewById(searchLayout, R.id.scannerView) as GridLayout?
                        if (scannerView != null) {
                            missingId = R.id.inputLayout
                            val inputLayout =
                                BitmapUtils.findChildViewById(searchLayout, R.id.inputLayout) as TextInputLayout?
                            if (inputLayout != null) {
                                missingId = R.id.totalText
                                val totalText = BitmapUtils.findChildViewById(searchLayout, R.id.totalText) as TextView?
                                if (totalText != null) {
                                    missingId = R.id.progress
                                    val progress =
                                        BitmapUtils.findChildViewById(searchLayout, R.id.progress) as ProgressBar?
                                    if (progress != null) {
                                        missingId = R.id.statusText
                                        val statusText =
                                            BitmapUtils.findChildViewById(searchLayout, R.id.statusText) as TextView?
                                        if (statusText != null) {
                                            missingId = R.id.inputBarcode
                                            val inputBarcode = BitmapUtils.findChildViewById(
                                                searchLayout,
                                                R.id.inputBarcode
                                            ) as TextInputEditText?
                                            if (inputBarcode != null) {
                                                missingId = R.id.inputLayoutBarcode
                                                val inputLayoutBarcode = BitmapUtils.findChildViewById(
                                                    searchLayout,
                                                    R.id.inputLayoutBarcode
                                                ) as TextInputLayout?
                                                if (inputLayoutBarcode != null) {
                                                    missingId = R.id.scanButton
                                                    val scanButton = BitmapUtils.findChildViewById(
                                                        searchLayout,
                                                        R.id.scanButton
                                                    ) as MaterialButton?
                                                    if (scanButton != null) {
                                                        missingId = R.id.lookupButton
                                                        val lookupButton = BitmapUtils.findChildViewById(
                                                            searchLayout,
                                                            R.id.lookupButton
                                                        ) as MaterialButton?
                                                        if (lookupButton != null) {
                                                            // This cast requires the inflated root to be a
                                                            // ScrollView, and any other root type throws a
                                                            // ClassCastException.
                                                            val root = searchLayout as ScrollView
                                                            val searchPanel = ActivityInvoiceBinding(
                                                                root,
                                                                panel,
                                                                inputInvoice,
                                                                scannerView,
                                                                inputLayout,
                                                                totalText,
                                                                progress,
                                                                statusText,
                                                                inputBarcode,
                                                                inputLayoutBarcode,
                                                                scanButton,
                                                                lookupButton
                                                            )
                                                            val cartTotal = activity.viewModel.cartTotal.value
                                                            // A cart total with no value yet is shown as the
                                                            // formatted value of 0.0.
                                                            totalText.text = CurrencyFormat.format(cartTotal ?: 0.0)
                                                            // The invoice field never opens the system keyboard
                                                            // and, with the focus settings below, can't take
                                                            // focus from touch. The keypad built into
                                                            // scannerView is the input path that remains.
                                                            inputInvoice.showSoftInputOnFocus = false
                                                            ViewFactory.buildKeypad(
                                                                scannerView, 60, 6,
                                                                ViewAction(3, searchPanel),
                                                                PosClearInputAction(searchPanel, 0),
                                                                PosClearInputAction(searchPanel, 1)
                                                            )
                                                            val builder = MaterialAlertDialogBuilder(activity)
                                                            builder.setTitle(R.string.invoice_search_title)
                                                            builder.setView(root)
                                                            // The positive button gets no listener here. Case 8
                                                            // fetches it through getButton to enable and disable
                                                            // it as checkout states change.
                                                            builder.setPositiveButton(R.string.search, null)
                                                            builder.setNegativeButton(R.string.cancel, null)
                                                            val sheetDialog = builder.create()
                                                            val listener = PosEditorActionListener(activity, searchPanel)
                                                            val debounce = DebounceState(inputBarcode)
                                                            // The DebounceState becomes activity.scanListener
                                                            // before the dialog shows, because case 8 calls
                                                            // markHandled on it for Validated and Initial
                                                            // states.
                                                            activity.scanListener = debounce
                                                            ViewUtils.attachScanInput(inputBarcode, inputLayoutBarcode, true)
                                                            debounce.setListener(
                                                                ActionListener(1, searchPanel, activity, debounce)
                                                            )
                                                            inputInvoice.setFocusable(false)
                                                            inputInvoice.isFocusableInTouchMode = false
                                                            // The camera scan button is shown only when the
                                                            // "camera_scan_v2" preference is true, and the
                                                            // preference defaults to false.
                                                            scanButton.visibility =
                                                                if (!ViewUtils.prefs.preferences.getBoolean(
                                                                        "camera_scan_v2",
                                                                        false
                                                                    )
                                                                ) View.GONE else View.VISIBLE
                                                            // The scan button runs case 13 of this class, which
                                                            // starts the activity's permission launcher.
                                                            UpdateDialogs.onDebouncedClick(
                                                                scanButton,
                                                                700L,
                                                                PosActivityCallback(activity, 13)
                                                            )
                                                            UpdateDialogs.onDebouncedClick(
                                                                lookupButton,
                                                                700L,
                                                                ClickLambda(activity, 9, searchPanel)
                                                            )
                                                            inputInvoice.setOnEditorActionListener(listener)
                                                            sheetDialog.setOnShowListener(
                                                                DialogShowListener(2, sheetDialog, searchPanel, activity)
                                                            )
                                                            // lookupHandler and searchPanel are assigned before
                                                            // show so that states delivered after the dialog
                                                            // appears can reach it through case 8.
                                                            sheetDialog.setOnDismissListener(PosDismissHandler(activity, 1))
                                                            activity.lookupHandler = sheetDialog
                                                            activity.searchPanel = searchPanel
                                                            sheetDialog.show()
                                                            // The return skips the exception below, which is
                                                            // reached only when one of the lookups above came
                                                            // back null.
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + searchLayout.resources.getResourceName(missingId)
                )
            }
            13 -> {
                // Launches the permission request registered on the activity. Nothing here handles
                // its result.
                activity.cameraPermissionLauncher.launch(Unit)
            }
            14 -> {
                val success = o as Boolean
                // The status text is set to the "printing" string whatever the result. Only the
                // message passed to ActivityTracker differs between success and failure.
                activity.binding.statusText.text = activity.getString(R.string.printing)
                val message = activity.getString(if (success) R.string.print_success else R.string.print_error)
                ActivityTracker.showMessage(activity, message, false)
            }
            15 -> {
                // A null id is stored as is, and filterProducts then runs with that selection. The
                // leading entry from case 4 supplies that null.
                val categoryId = o as Int?
                val vm = activity.viewModel
                vm.selectedCategoryId = categoryId
                vm.filterProducts()
            }
            16 -> {
                ViewUtils.hideKeyboard(activity.binding.searchInput)
            }
            17 -> {
                // The sheet is never built when the cart list is null or empty, so there is always
                // at least one row to show.
                if (activity.viewModel.cart.value.isNullOrEmpty()) return

                val cartSheet = BottomSheetDialog(activity)
                // missingId follows the same scheme as in case 12, naming the first of the four
                // sheet views that isn't found.
                val sheetLayout = activity.layoutInflater.inflate(R.layout.cart_sheet, null, false)
                // Tracks the view currently being looked up, for the error message below.
                var missingId = R.id.cartList
                val cartList = BitmapUtils.findChildViewById(sheetLayout, R.id.cartList) as RecyclerView?
                if (cartList != null) {
                    missingId = R.id.sheetCheckoutButton
                    val checkoutButton =
                        BitmapUtils.findChildViewById(sheetLayout, R.id.sheetCheckoutButton) as MaterialButton?
                    if (checkoutButton != null) {
                        missingId = R.id.sheetClearButton
                        val clearButton =
                            BitmapUtils.findChildViewById(sheetLayout, R.id.sheetClearButton) as MaterialButton?
                        if (clearButton != null) {
                            missingId = R.id.sheetTotalText
                            val totalText = BitmapUtils.findChildViewById(sheetLayout, R.id.sheetTotalText) as TextView?
                            if (totalText != null) {
                                val root = sheetLayout as LinearLayout
                                val sheetBinding = CartSheetBinding(root, cartList, checkoutButton, clearButton, totalText)
                                cartSheet.setContentView(root)

                                // The row buttons use cases 9 and 10, which change a CartItem's
                                // quantity in place and recompute the total.
                                val adapter = CartAdapter(
                                    PosActivityCallback(activity, 9),
                                    PosActivityCallback(activity, 10)
                                )
                                cartList.layoutManager = LinearLayoutManager(activity)
                                cartList.adapter = adapter
                                // The !! holds because the early return above already rejected a
                                // null list.
                                val items = activity.viewModel.cart.value!!
                                adapter.items.clear()
                                adapter.items.addAll(items)
                                adapter.notifyDataSetChanged()

                                // Cap the list height at 45% of the screen height.
                                val screenHeightPx = activity.resources.displayMetrics.heightPixels
                                // For a screen 2000 px tall, the list is capped at 900 px. The cap
                                // is applied in a posted runnable, so it runs after the list has
                                // been laid out.
                                val maxSheetHeight = (screenHeightPx * 0.45f).toInt()
                                cartList.post(DelayedLayoutRunnable(sheetBinding, maxSheetHeight, 2))
                                val total = activity.viewModel.cartTotal.value
                                totalText.text = CurrencyFormat.format(total ?: 0.0)

                                UpdateDialogs.onDebouncedClick(clearButton, 700L, PosActivityCallback(activity, 11))
                                // Checkout from the sheet runs case 12, which opens the invoice
                                // search dialog.
                                UpdateDialogs.onDebouncedClick(checkoutButton, 700L, PosActivityCallback(activity, 12))

                                // When dismissed, clear references
                                cartSheet.setOnDismissListener(PosDismissHandler(activity, 0))
                                // These three fields are what cases 6 and 7 check to keep an open
                                // sheet in step with the cart. They are assigned before show, so
                                // updates that arrive once the sheet appears reach it.
                                activity.cartAdapter = cartSheet
                                activity.cartSheetBinding = sheetBinding
                                activity.cartCategoryAdapter = adapter
                                cartSheet.show()
                                return
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + sheetLayout.resources.getResourceName(missingId)
                )
            }
            18 -> {
                val pending = o as Boolean
                val view = activity.binding.progressBar
                // A true value shows the catalog-loading spinner and false hides it.
                val visibility = if (!pending) View.GONE else View.VISIBLE
                view.visibility = visibility
            }
            else -> {
                // Every caseId outside 0 to 18, including negative ones, lands here and must be
                // given a Boolean. True shows the status text and false hides it.
                val loading = o as Boolean
                activity.binding.statusText.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
    }
}
