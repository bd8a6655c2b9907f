package app.format;

import android.content.SharedPreferences;

import core.ViewUtils;

import java.util.Locale;

/**
 * Money in the shop's currency: two decimals with grouping, and the currency symbol before or
 * after the amount as the store settings say (AppPrefs currency_symbol / currency_right, written by
 * the store-settings sync).
 */
public final class CurrencyFormat {
    private CurrencyFormat() {
    }

    public static String format(double amount) {
        String number = String.format(Locale.US, "%,.2f", amount);
        SharedPreferences prefs = ViewUtils.prefs.preferences;
        String symbol = prefs.getString("currency_symbol", "");
        if (symbol == null || symbol.isEmpty()) return number;
        boolean right = prefs.getBoolean("currency_right", false);
        return right ? number + " " + symbol : symbol + " " + number;
    }
}
