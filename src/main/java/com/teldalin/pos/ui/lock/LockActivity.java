/*
 * Builds a twelve-key PIN pad in code and collects digits in pinBuffer. onDigit passes a full
 * four-digit buffer to checkPin, which compares it with the stored PIN. On a match it clears the
 * lock flag in LockState and finishes; otherwise it counts a failure. countdownTimer also acts as
 * the entry block: while it is non-null, onDigit ignores digits, and onDestroy cancels it. The
 * backspace key goes through a KeypadAction and the reset confirmation through an
 * ActionClickListener, and both are given this activity.
 */
package com.teldalin.pos.ui.lock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.teldalin.pos.R;

import app.base.BaseActivity;
import app.lockscreen.ActionClickListener;
import app.lockscreen.KeypadAction;
import app.lockscreen.ListenerHolder;
import app.lockscreen.LockCountdownTimer;
import core.ViewUtils;
import session.LockState;

/**
 * The idle lock: a PIN pad over whatever screen was idle. The right PIN (pref pin, 1234 until
 * changed) unlocks; after MAX_ATTEMPTS wrong ones LockCountdownTimer blocks entry for 30 seconds.
 * Back does nothing (ListenerHolder). "Forgot PIN?" resets it: a server logout and the login screen,
 * with the PIN back at 1234 (PinResetCoroutine).
 */
public final class LockActivity extends BaseActivity {
    /** Class-init constant read by ActionClickListener. */
    public static final int lockState = 0;
    /**
     * Limit for failedAttempts: below it, checkPin shows how many tries remain; reaching it starts
     * LockCountdownTimer instead.
     */
    public static final int MAX_ATTEMPTS = 5;
    private static final int PIN_LENGTH = 4;

    /**
     * Holds the digits typed so far, never more than PIN_LENGTH, because onDigit refuses more and
     * checkPin empties it on every check.
     */
    public final StringBuilder pinBuffer = new StringBuilder();
    /**
     * Set when the lockout timer starts; while it is non-null, onDigit drops every digit.
     */
    public CountDownTimer countdownTimer;
    public int failedAttempts;
    private TextView pinDisplay;
    private TextView messageView;
    /**
     * Run by the ⌫ key's click listener.
     */
    private final KeypadAction backspace =
            new KeypadAction(0, this, LockActivity.class, "backspace", "backspace()V", 0, 0);

    /** The lock screen never locks itself. */
    @Override
    public boolean isLockCheckEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        setLightStatusBars(true);
        pinDisplay = findViewById(R.id.pin_display);
        messageView = findViewById(R.id.lock_message);
        GridLayout keypad = findViewById(R.id.keypad);
        // Keys fill the grid in this order: digits 1 to 9, then the null slot (which becomes the
        // Forgot PIN button), 0 and backspace.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", "⌫"};
        for (String key : keys) {
            MaterialButton button = new MaterialButton(this, null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
            // Weight 1 on both the row and column specs spreads the buttons evenly over the grid's
            // cells.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.setMargins(8, 8, 8, 8);
            button.setLayoutParams(params);
            if (key == null) {
                button.setText(R.string.lock_forgot_pin);
                button.setOnClickListener(v -> confirmReset());
            } else if (key.equals("⌫")) {
                button.setText(key);
                button.setContentDescription(getString(R.string.lock_backspace));
                button.setOnClickListener(v -> backspace.invoke());
            } else {
                button.setText(key);
                // key is a fresh variable on each pass of the loop, so each listener captures its
                // own digit.
                button.setOnClickListener(v -> onDigit(key.charAt(0)));
            }
            keypad.addView(button);
        }
        getOnBackPressedDispatcher().addCallback(this, new ListenerHolder(this));
        // Draws four empty dots before any input.
        updateDisplay();
    }

    private void onDigit(char digit) {
        // Ignores taps during a lockout and once four digits are in, so a fifth tap cannot
        // lengthen the buffer.
        if (countdownTimer != null || pinBuffer.length() >= PIN_LENGTH) return;
        pinBuffer.append(digit);
        updateDisplay();
        // The check runs by itself on the fourth digit; there is no enter key.
        if (pinBuffer.length() == PIN_LENGTH) checkPin();
    }

    private void checkPin() {
        String pin = ((SharedPreferences) ViewUtils.prefs.preferences).getString("pin", "1234");
        String entered = pinBuffer.toString();
        // Clears the buffer before acting on the result, so the next attempt starts empty whether
        // this one passed or failed.
        pinBuffer.setLength(0);
        if (entered.equals(pin)) {
            LockState.locked = false;
            LockState.touch();
            finish();
            // Zero for both animations, so the screen underneath shows again with no transition.
            overridePendingTransition(0, 0);
            return;
        }
        failedAttempts++;
        // Redraws the dots as empty, since the buffer was already cleared.
        updateDisplay();
        // With MAX_ATTEMPTS at 5, the third failure shows 2 tries left and the fifth starts the
        // countdown.
        if (failedAttempts >= MAX_ATTEMPTS) {
            countdownTimer = new LockCountdownTimer(this).start();
        } else {
            showMessage(getString(R.string.lock_wrong_pin, MAX_ATTEMPTS - failedAttempts), true);
        }
    }

    private void confirmReset() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.lock_reset_title)
                .setMessage(R.string.lock_reset_message)
                .setPositiveButton(R.string.lock_reset, new ActionClickListener(0, this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** One dot a digit: ● entered, ○ still to come. */
    public void updateDisplay() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < PIN_LENGTH; i++) {
            if (i > 0) dots.append(' ');
            // For example, two digits entered gives "● ● ○ ○".
            dots.append(i < pinBuffer.length() ? '●' : '○');
        }
        pinDisplay.setText(dots);
    }

    public void showMessage(String message, boolean isError) {
        messageView.setText(message);
        messageView.setTextColor(ContextCompat.getColor(this, isError ? R.color.lock_error : R.color.text_secondary));
    }

    @Override
    public void onDestroy() {
        // Stops a running lockout timer so it sends no more callbacks once the activity is gone.
        if (countdownTimer != null) countdownTimer.cancel();
        // Left for good (unlocked, or the task cleared for the login screen): the lock may come again.
        if (isFinishing()) LockState.locked = false;
        super.onDestroy();
    }
}
