/*
 * Builds the settings screen, fills it from stored preferences, and writes user changes back to
 * them. onCreateView inflates the layout, looks up every required child view and keeps them in
 * binding. onViewCreated then reads AppPrefs values into those views and attaches listeners. The
 * refresh methods re-read preferences so highlights stay in line after a change, and
 * onDestroyView clears binding, so nothing that reads binding may run after it.
 */
package app.settings;

import J4.Intrinsics;

import kotlin.text.StringsKt;

import util.CompletedState;

import databinding.SettingsBinding;

import androidx.viewbinding.ViewBindings;

import core.ViewUtils;

import app.base.BaseActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.core.content.ContextCompat;

import session.LockState;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import settings.AppPrefs;

import dialogs.UpdateDialogs;

import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.teldalin.pos.R;

public final class SettingsFragment extends Fragment {
    /**
     * Holds the child views found in w and is null again after x. Every method that uses it reads
     * the field afresh instead of keeping a copy.
     */
    public SettingsBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // missingId is set to each id before that id is looked up. If a lookup returns null, the
        // exception at the end names the first view that was missing; for example, a missing
        // lang_en view leaves missingId equal to R.id.lang_en.
        int missingId = R.id.appearance_card;
        LinearLayout layout0 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.appearance_card);
        if (layout0 != null) {
            missingId = R.id.biometric_toggle;
            SwitchMaterial material0 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.biometric_toggle);
            if (material0 != null) {
                missingId = R.id.lang_ar;
                TextView view1 = (TextView) ViewBindings.findChildViewById(view, R.id.lang_ar);
                if (view1 != null) {
                    missingId = R.id.lang_en;
                    TextView view2 = (TextView) ViewBindings.findChildViewById(view, R.id.lang_en);
                    if (view2 != null) {
                        missingId = R.id.opt_10m;
                        TextView view3 = (TextView) ViewBindings.findChildViewById(view, R.id.opt_10m);
                        if (view3 != null) {
                            missingId = R.id.opt_1m;
                            TextView view4 = (TextView) ViewBindings.findChildViewById(view, R.id.opt_1m);
                            if (view4 != null) {
                                missingId = R.id.opt_30s;
                                TextView view5 = (TextView) ViewBindings.findChildViewById(view, R.id.opt_30s);
                                if (view5 != null) {
                                    missingId = R.id.opt_5m;
                                    TextView view6 = (TextView) ViewBindings.findChildViewById(view, R.id.opt_5m);
                                    if (view6 != null) {
                                        missingId = R.id.opt_clear;
                                        TextView view7 = (TextView) ViewBindings.findChildViewById(view, R.id.opt_clear);
                                        if (view7 != null) {
                                            missingId = R.id.opt_never;
                                            TextView view8 = (TextView) ViewBindings.findChildViewById(view, R.id.opt_never);
                                            if (view8 != null) {
                                                missingId = R.id.options_layout;
                                                TextView view9 = (TextView) ViewBindings.findChildViewById(view, R.id.options_layout);
                                                if (view9 != null) {
                                                    missingId = R.id.lock_toggle;
                                                    LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lock_toggle);
                                                    if (layout1 != null) {
                                                        missingId = R.id.lock_update;
                                                        SwitchMaterial material1 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.lock_update);
                                                        if (material1 != null) {
                                                            missingId = R.id.option_grid;
                                                            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.option_grid);
                                                            if (button != null) {
                                                                missingId = R.id.option_list;
                                                                TextView view10 = (TextView) ViewBindings.findChildViewById(view, R.id.option_list);
                                                                if (view10 != null) {
                                                                    missingId = R.id.rotate_auto;
                                                                    TextView view11 = (TextView) ViewBindings.findChildViewById(view, R.id.rotate_auto);
                                                                    if (view11 != null) {
                                                                        missingId = R.id.rotate_portrait;
                                                                        TextView view12 = (TextView) ViewBindings.findChildViewById(view, R.id.rotate_portrait);
                                                                        if (view12 != null) {
                                                                            missingId = R.id.security_card;
                                                                            TextView view13 = (TextView) ViewBindings.findChildViewById(view, R.id.security_card);
                                                                            if (view13 != null) {
                                                                                missingId = R.id.user_initial;
                                                                                TextView view14 = (TextView) ViewBindings.findChildViewById(view, R.id.user_initial);
                                                                                if (view14 != null) {
                                                                                    // The binding is built only when all nineteen
                                                                                    // lookups succeed, with the inflated root cast to
                                                                                    // LinearLayout as its first argument. The order of
                                                                                    // the arguments has to match the SettingsBinding
                                                                                    // constructor.
                                                                                    binding = new SettingsBinding(
                                                                                            (LinearLayout) view,
                                                                                            layout0, material0, view1, view2, view3, view4, view5, view6, view7, view8, view9, layout1, material1, button, view10, view11, view12, view13, view14);
                                                                                    Intrinsics.d(view, "getRoot(...)");
                                                                                    return view;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; every nested branch falls through to this
        // line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        // User Profile
        String userName = ((SharedPreferences) getPrefs().preferences).getString("user_name", null);
        // Uses the stored user_name only when it exists and StringsKt.isBlank returns false for it. Otherwise
        // it uses the default_username string, and the same fallback name is what the initials
        // below are built from.
        String displayName = userName != null ? (!StringsKt.isBlank(userName) ? userName : getString(R.string.default_username)) : getString(R.string.default_username);
        SettingsBinding binding = this.binding;
        Intrinsics.b(binding);
        binding.userName.setText(displayName);

        SettingsBinding binding2 = this.binding;
        Intrinsics.b(binding2);
        // The default_username string is passed to AppPrefs.getEmail as its argument, so the email
        // line shows whatever getEmail returns for it.
        String email = getPrefs().getEmail(getString(R.string.default_username));
        binding2.userEmail.setText(email);

        // Generate initials from the first two non-blank words of the name
        SettingsBinding binding3 = this.binding;
        Intrinsics.b(binding3);
        ArrayList words = new ArrayList<>();
        // Splits displayName on a single space and keeps only the pieces for which StringsKt.isBlank is
        // false. The kept list, limited to 2 by B0, is joined with an empty separator to form the
        // initials text.
        for (Object word : StringsKt.split(displayName, new String[]{" "}, false, 0)) {
            if (!StringsKt.isBlank((String) word)) {
                words.add(word);
            }
        }
        String initials = CollectionsKt.joinToString(CollectionsKt.take(words, 2), "", "", "", -1, "...", new CompletedState(2));
        binding3.userInitials.setText(initials);

        SettingsBinding binding4 = this.binding;
        Intrinsics.b(binding4);
        // Profile, change-PIN and language clicks use the 700 interval, while timeout and
        // orientation options use 150. ActionClickListener gets a different integer from 0 to 5
        // for each of its six uses.
        UpdateDialogs.setThrottledClick(binding4.profileButton, 700L, new ActionClickListener(this, 0));

        SettingsBinding binding5 = this.binding;
        Intrinsics.b(binding5);
        // The switch is set before its listener is attached, so setting its first state from
        // "lock_enabled" (false when unset) does not reach CheckedChangeListener.
        binding5.lockSwitch.setChecked(((SharedPreferences) getPrefs().preferences).getBoolean("lock_enabled", false));
        SettingsBinding binding6 = this.binding;
        Intrinsics.b(binding6);
        binding6.lockSwitch.setOnCheckedChangeListener(new CheckedChangeListener(0, this));

        // Each option pairs a TextView with an int from LockState.timeoutOptions. The int fills
        // the dismiss_after format string and goes to that option's LockTimeoutClickListener.
        for (Object obj : getOptionViews()) {
            Pair entryPair = (Pair) obj;
            Object first = entryPair.getFirst();
            Intrinsics.d(first, "component1(...)");
            TextView option = (TextView) first;
            int minutes = ((Number) entryPair.getSecond()).intValue();
            option.setText(getResources().getString(R.string.dismiss_after, minutes));
            UpdateDialogs.setThrottledClick(option, 150L, new LockTimeoutClickListener(this, minutes));
        }

        SettingsBinding binding7 = this.binding;
        Intrinsics.b(binding7);
        UpdateDialogs.setThrottledClick(binding7.changePinButton, 700L, new ActionClickListener(this, 1));
        // Runs after the listeners are attached so that the timeout rows, change-PIN button and
        // PIN warning start out matching the stored lock state.
        refreshLockState();

        SettingsBinding binding8 = this.binding;
        Intrinsics.b(binding8);
        // Camera scanning follows the same pattern as the lock switch: read "camera_scan_v2" with
        // a default of false, then attach the listener with tag 1.
        binding8.cameraScanSwitch.setChecked(((SharedPreferences) getPrefs().preferences).getBoolean("camera_scan_v2", false));
        SettingsBinding binding9 = this.binding;
        Intrinsics.b(binding9);
        binding9.cameraScanSwitch.setOnCheckedChangeListener(new CheckedChangeListener(1, this));

        // Display Settings
        refreshAutoRotate();
        // Portrait and auto-rotate highlights come from "auto_rotate" before their click listeners
        // exist.
        SettingsBinding binding10 = this.binding;
        Intrinsics.b(binding10);
        UpdateDialogs.setThrottledClick(binding10.portraitOption, 150L, new ActionClickListener(this, 2));
        SettingsBinding binding11 = this.binding;
        Intrinsics.b(binding11);
        UpdateDialogs.setThrottledClick(binding11.autoRotateOption, 150L, new ActionClickListener(this, 3));

        // Language
        SettingsBinding binding12 = this.binding;
        Intrinsics.b(binding12);
        String langForEnglish = ((SharedPreferences) getPrefs().preferences).getString("lang", "en");
        // Any stored value other than "ar" counts as English. For example, "ar" highlights only
        // Arabic, while "en", a null read, or "fr" highlight only English, so exactly one language
        // is ever selected.
        setOptionSelected(binding12.englishOption, !(langForEnglish == null ? "en" : langForEnglish).equals("ar"));
        SettingsBinding binding13 = this.binding;
        Intrinsics.b(binding13);
        String langForArabic = ((SharedPreferences) getPrefs().preferences).getString("lang", "en");
        setOptionSelected(binding13.arabicOption, (langForArabic != null ? langForArabic : "en").equals("ar"));
        SettingsBinding binding14 = this.binding;
        Intrinsics.b(binding14);
        UpdateDialogs.setThrottledClick(binding14.englishOption, 700L, new ActionClickListener(this, 4));
        SettingsBinding binding15 = this.binding;
        Intrinsics.b(binding15);
        UpdateDialogs.setThrottledClick(binding15.arabicOption, 700L, new ActionClickListener(this, 5));

        // Version footer
        Context ctx = requireContext();
        // The footer row is built in code and added to versionContainer. It is added once each
        // time F runs.
        LinearLayout ll = new LinearLayout(ctx);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // Top padding is 10 times the display density, truncated by the int cast. Density 2.0
        // gives 20 px, and 2.625 gives 26.25, which becomes 26.
        ll.setPadding(0, (int)(10 * getResources().getDisplayMetrics().density), 0, 0);

        TextView vLabel = new TextView(ctx);
        vLabel.setText(R.string.version);
        vLabel.setTextColor(ContextCompat.getColor(ctx, R.color.text_secondary));
        vLabel.setTextSize(14f);
        // Both children have width 0 with weights 1 and 2, so the label takes a third of the row
        // and the value two thirds. The height argument -2 is LayoutParams.WRAP_CONTENT.
        ll.addView(vLabel, new LinearLayout.LayoutParams(0, -2, 1f));

        TextView vValue = new TextView(ctx);
        vValue.setText("1.2");
        vValue.setTextColor(ContextCompat.getColor(ctx, R.color.text_primary));
        vValue.setTextSize(14f);
        // 6 is View.TEXT_ALIGNMENT_VIEW_END, so the value sits at the end side of its slot, which
        // moves to the left under a right-to-left layout.
        vValue.setTextAlignment(6);
        ll.addView(vValue, new LinearLayout.LayoutParams(0, -2, 2f));

        SettingsBinding binding16 = this.binding;
        Intrinsics.b(binding16);
        binding16.versionContainer.addView(ll);
    }

    /**
     * Selection is shown twice over: through the view's selected state and through its text
     * colour, white when selected and text_secondary otherwise. J() supplies the Context used to
     * resolve the colour.
     */
    public final void setOptionSelected(TextView tv, boolean z4) {
        tv.setSelected(z4);
        tv.setTextColor(ContextCompat.getColor(requireContext(), z4 ? R.color.white : R.color.text_secondary));
    }

    /**
     * Re-syncs the auto-lock section from "lock_enabled", the current LockState timeout and the
     * stored PIN. F calls it, and it can be called again after any of these change.
     */
    public final void refreshLockState() {
        boolean lockEnabled = ((SharedPreferences) getPrefs().preferences).getBoolean("lock_enabled", false);
        SettingsBinding binding = this.binding;
        Intrinsics.b(binding);
        // Auto-Lock Section
        binding.timeoutOptionsLayout.setAlpha(lockEnabled ? 1.0f : 0.4f);
        int currentMinutes = LockState.getTimeout();

        for (Object obj : getOptionViews()) {
            Pair entryPair = (Pair) obj;
            Object first = entryPair.getFirst();
            Intrinsics.d(first, "component1(...)");
            TextView tv = (TextView) first;
            int minutes = ((Number) entryPair.getSecond()).intValue();
            tv.setEnabled(lockEnabled);
            // An option is highlighted only when LockState.getTimeout() equals its paired int. If
            // the timeout matches no entry, no option is highlighted, and equal entries in
            // timeoutOptions would all be highlighted.
            boolean isSelected = currentMinutes == minutes;
            setOptionSelected(tv, isSelected);
        }
        SettingsBinding binding2 = this.binding;
        Intrinsics.b(binding2);
        binding2.changePinButton.setEnabled(lockEnabled);

        SettingsBinding binding3 = this.binding;
        Intrinsics.b(binding3);
        String newPin = ((SharedPreferences) getPrefs().preferences).getString("pin", "1234");
        // The warning is visible when the stored "pin" equals the fallback string. An unset key
        // also shows it, because the read falls back to that same string.
        boolean showWarning = (newPin != null ? newPin : "1234").equals("1234");
        binding3.defaultPinWarning.setVisibility(showWarning ? View.VISIBLE : View.GONE);
    }

    /** After a PIN change: the default-PIN warning follows the new PIN. */
    public final void onPinChanged() {
        refreshLockState();
    }

    /**
     * Portrait is selected exactly when "auto_rotate" is false and auto-rotate exactly when it is
     * true, so only one of the two is highlighted.
     */
    public final void refreshAutoRotate() {
        SettingsBinding binding = this.binding;
        Intrinsics.b(binding);
        setOptionSelected(binding.portraitOption, !((SharedPreferences) getPrefs().preferences).getBoolean("auto_rotate", false));
        SettingsBinding binding2 = this.binding;
        Intrinsics.b(binding2);
        setOptionSelected(binding2.autoRotateOption, ((SharedPreferences) getPrefs().preferences).getBoolean("auto_rotate", false));
    }

    /**
     * Stores the flag, refreshes the highlights and then applies the orientation to the host.
     * Because SharedPreferences.apply updates the in-memory values at once, the reads that follow
     * already see the new flag.
     */
    public final void setAutoRotate(boolean enabled) {
        ((SharedPreferences) getPrefs().preferences).edit().putBoolean("auto_rotate", enabled).apply();
        refreshAutoRotate();

        // Apply immediately
        Object hostActivity = getActivity();
        // The orientation change is skipped when the fragment has no host activity or it is not a
        // BaseActivity. In that case only the preference and the highlights change.
        BaseActivity baseActivityCast = hostActivity instanceof BaseActivity ? (BaseActivity) hostActivity : null;

        if (baseActivityCast != null) {
            // true requests SCREEN_ORIENTATION_FULL_USER and false requests
            // SCREEN_ORIENTATION_PORTRAIT.
            baseActivityCast.setRequestedOrientation(
                            ((SharedPreferences) getPrefs().preferences).getBoolean("auto_rotate", false)
                            ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_USER
                            : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * A stored null counts as "en", so choosing "en" while the key is unset returns early. Only a
     * real change saves the code and rebuilds the host through I().recreate(), which avoids
     * recreating it on a repeated tap.
     */
    public final void setLanguage(String langCode) {
        String currentLang = ((SharedPreferences) getPrefs().preferences).getString("lang", "en");
        if ((currentLang != null ? currentLang : "en").equals(langCode)) return;
        ((SharedPreferences) getPrefs().preferences).edit().putString("lang", langCode).apply();
        requireActivity().recreate();
    }

    @Override
    public final void onDestroyView() {
        // After this nulls binding, getOptionViews and both refresh methods must not run until
        // onCreateView inflates a new binding.
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Returns the five timeout option views in a fixed order paired by H0 with
     * LockState.timeoutOptions. Callers read the view from each Pair's k and the int from its l,
     * so the order of the array decides which value each view stands for.
     */
    public final ArrayList getOptionViews() {
        TextView[] views = new TextView[5];
        SettingsBinding binding = this.binding;
        Intrinsics.b(binding);
        views[0] = binding.firstTimeoutOption;
        SettingsBinding binding2 = this.binding;
        Intrinsics.b(binding2);
        views[1] = binding2.secondTimeoutOption;
        SettingsBinding binding3 = this.binding;
        Intrinsics.b(binding3);
        views[2] = binding3.thirdTimeoutOption;
        SettingsBinding binding4 = this.binding;
        Intrinsics.b(binding4);
        views[3] = binding4.fourthTimeoutOption;
        SettingsBinding binding5 = this.binding;
        Intrinsics.b(binding5);
        views[4] = binding5.fifthTimeoutOption;

        // Pairs each option view with its timeout value
        return new ArrayList<>(CollectionsKt.zip(ArraysKt.asList(views), LockState.timeoutOptions));
    }

    /**
     * Reads the shared ViewUtils.prefs each time it is called. When that field is null, it
     * calls Intrinsics.h("prefs") and then throws null, which raises a NullPointerException if h
     * returns, so it never returns null.
     */
    public static AppPrefs getPrefs() {
        AppPrefs prefsInstance = ViewUtils.prefs;
        if (prefsInstance == null) {
            Intrinsics.h("prefs");
            throw null;
        }
        return prefsInstance;
    }
}
