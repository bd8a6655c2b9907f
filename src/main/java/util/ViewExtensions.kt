package util

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import core.ViewUtils
import dialogs.UpdateDialogs

/** The debounced click (UpdateDialogs.setDebouncedClick) as an extension. */
fun View.setOnSafeClickListener(debounce: Long = 700L, action: (View) -> Unit) =
    UpdateDialogs.setDebouncedClick(this, debounce, action)

/** The store settings are fetched once per process, by the first MainActivity. */
var storeFetched: Boolean = false

fun View.hideKeyboard() = ViewUtils.hideKeyboard(this)

fun TextInputEditText.setupInput(layout: TextInputLayout, focusNow: Boolean) =
    ViewUtils.attachScanInput(this, layout, focusNow)
