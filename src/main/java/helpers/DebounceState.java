package helpers;

import android.text.Editable;

import app.barcode.print.QueryTextWatcher;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;

/**
 * Input from a keyboard-wedge scanner (or typed) in a text field: the listener gets the field's
 * text once input pauses for 500 ms (QueryTextWatcher kind 2 does the timing). setValue puts text
 * in the field without firing. wasScanned tells a scan from typing.
 */
public final class DebounceState {
    public final TextInputEditText view;
    public final Runnable runnable;
    /** While set, edits schedule nothing; deferred records that one was skipped. */
    public boolean suppressed;
    public boolean deferred;
    public Function1 listener;
    /** uptimeMillis when text started going into the empty field, and of the last change. */
    public long startTime;
    public long lastChangeTime;
    /** Three or more characters arrived in one insert. */
    public boolean burst;

    public DebounceState(TextInputEditText view) {
        this.view = view;
        this.runnable = () -> {
            Editable text = view.getText();
            if (listener != null && text != null && text.length() != 0) {
                listener.invoke(text.toString().trim());
            }
        };
        view.addTextChangedListener(new QueryTextWatcher(2, this));
    }

    public void setListener(Function1 listener) {
        this.listener = listener;
    }

    /** setListener under the name the link-card and label screens call it by. */
    public void setCallback(Function1 listener) {
        setListener(listener);
    }

    /** setValue, under the name the POS scan submit (ActionListener kind 1) calls it by. */
    public void submit(String value) {
        setValue(value);
    }

    public void setValue(String value) {
        suppressed = true;
        view.setText(value);
        if (value != null) view.setSelection(value.length());
        suppressed = false;
    }

    /** True when the text came in as a scanner gives it: in one insert, or faster than typing (under 50 ms a character). */
    public boolean wasScanned() {
        Editable text = view.getText();
        int length = text != null ? text.length() : 0;
        return burst || (length >= 3 && lastChangeTime - startTime < 50L * length);
    }
}
