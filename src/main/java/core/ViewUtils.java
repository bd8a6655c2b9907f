package core;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import api.ApiService;
import app.catalog.StoreRepository;
import app.reports.SalesReportRepository;
import app.support.Dispatcher;
import settings.AppPrefs;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The app's process-wide services, set once by PosApp.onCreate, and the small view helpers the
 * screens share (keyboard, focus, scanner-wedge inputs).
 */
public final class ViewUtils {
    public static Context appContext;
    public static AppPrefs prefs;
    public static ApiService api;
    /** Login, forgot password and logout (Dispatcher kind 24). */
    public static Dispatcher dispatcher;
    /** Catalog, settings, sales and customers. */
    public static StoreRepository posRepository;
    public static StoreRepository salesRepository;
    public static StoreRepository customerRepository;
    /** Report figures. */
    public static SalesReportRepository salesReportRepository;

    private ViewUtils() {
    }

    public static ApiService getApi() {
        return api;
    }

    /** Gives the view the focus and opens the soft keyboard for it. */
    public static void focus(View view) {
        view.requestFocus();
        showKeyboard(view);
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sets up a field that a keyboard-wedge scanner types into (and a user may type into): one
     * line, no suggestions, Done on the keyboard, a clear button on the layout. With focusNow the
     * field takes the focus at once, ready for a scan.
     */
    public static void attachScanInput(TextInputEditText input, TextInputLayout layout, boolean focusNow) {
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        layout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        if (focusNow) input.requestFocus();
    }

    // The same helpers under the names the label screen calls them by.
    public static void bindSearchField(TextInputEditText input, TextInputLayout layout, boolean focusNow) {
        attachScanInput(input, layout, focusNow);
    }

    public static void focusTextInput(View view) {
        focus(view);
    }
}
