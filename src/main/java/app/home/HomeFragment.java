/*
 * Shows the home screen: greeting, user name, default logo, an action button, a grid of shortcut
 * tiles and a date-time clock. onCreateView inflates the layout and fills binding. onViewCreated
 * reads AppPrefs, wires the clicks through HomeShortcutClickHandler and builds the ClockTick.
 * onResume and onPause post and remove that tick on a main-looper handler, and onDestroyView
 * removes it and drops binding. The tick must exist before onResume, onPause or onDestroyView run,
 * which holds when onViewCreated has run first.
 */
package app.home;

import kotlinx.coroutines.BuildersKt;


import report.encoders.BitmapUtils;

import app.barcode.print.LabelItemAdapter;

import databinding.FragmentHomeBinding;

import core.ViewUtils;

import settings.AppPrefs;

import dialogs.UpdateDialogs;


import J4.Intrinsics;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class HomeFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView, so code running outside that window
     * must check it, as updateGreeting does.
     */
    public FragmentHomeBinding binding;
    /**
     * Assigned at the end of onViewCreated; the lifecycle methods below throw if it is still null.
     */
    public ClockTick clockTick;
    /**
     * Tied to the main looper, so the tick runs on the UI thread, where it may touch views.
     */
    public final Handler clockHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onPause() {
        super.onPause();
        Handler handler = this.clockHandler;
        ClockTick clockTick = this.clockTick;
        if (clockTick != null) {
            // Removes any pending run of the tick while the fragment is paused.
            handler.removeCallbacks(clockTick);
        } else {
            Intrinsics.h("tick");
            // Reached only if onViewCreated never assigned the tick: Intrinsics.h is called with
            // the property name, then throw null raises a NullPointerException.
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Handler handler = this.clockHandler;
        ClockTick clockTick = this.clockTick;
        if (clockTick != null) {
            // Posts the tick to run once the main thread is free, once on each resume.
            handler.post(clockTick);
        } else {
            Intrinsics.h("tick");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String text;
        Intrinsics.e(view, "view");
        AppPrefs appPrefs = ViewUtils.prefs;
        String string;
        // ViewUtils.prefs must be set before this view is created; if it is null, Intrinsics.h
        // is called with "prefs" and a NullPointerException follows.
        if (appPrefs == null) {
            Intrinsics.h("prefs");
            throw null;
        } else {
            updateGreeting();
            FragmentHomeBinding homeBinding = this.binding;
            Intrinsics.b(homeBinding);
            string = appPrefs.preferences.getString("user_name", null);
            // A missing user_name is replaced with an empty string before it reaches setText.
            if (string == null) {
                string = "";
            }
            ((TextView) homeBinding.userName).setText(string);
            File filesDir = requireContext().getFilesDir();
            // The delete result is ignored, so a missing file is not an error. The logo is then
            // set to the built-in drawable, made non-clickable and given no background.
            new File(filesDir, "custom_logo.png").delete();
            FragmentHomeBinding homeBinding2 = this.binding;
            Intrinsics.b(homeBinding2);
            ((ImageView) homeBinding2.logo).setImageResource(2131165406);
            FragmentHomeBinding homeBinding3 = this.binding;
            Intrinsics.b(homeBinding3);
            ((ImageView) homeBinding3.logo).setClickable(false);
            FragmentHomeBinding homeBinding4 = this.binding;
            Intrinsics.b(homeBinding4);
            ((ImageView) homeBinding4.logo).setBackground(null);
            // Eight tiles in a fixed display order. Each shortcutId must match a case in
            // HomeShortcutClickHandler, or tapping that tile only shows a toast.
            List list = ArraysKt.asList(new Shortcut[]{new Shortcut(2131165393,
                    2131886490,
                    "pos"), new Shortcut(2131165394,
                    2131886493,
                    "reprint"), new Shortcut(2131165382,
                    2131886489,
                    "link"), new Shortcut(2131165360,
                    2131886491,
                    "barcode"), new Shortcut(2131165399,
                    2131886495,
                    "sales"), new Shortcut(2131165398,
                    2131886494,
                    "returns"), new Shortcut(2131165397,
                    2131886492,
                    "reports"), new Shortcut(2131165401,
                    2131886496,
                    "settings")});
            // The coroutine is launched in the lifecycle scope of the view lifecycle owner, not
            // for the fragment itself.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifecycleWatchCoroutine(this, null));
            FragmentHomeBinding homeBinding5 = this.binding;
            Intrinsics.b(homeBinding5);
            // The action button uses handler kind 0, which opens the confirmation dialog, and 700L
            // is passed along to setDebouncedClickListener.
            UpdateDialogs.setDebouncedClickListener((MaterialButton) homeBinding5.actionButton,
                    700L,
                    new HomeShortcutClickHandler(this, 0));
            FragmentHomeBinding homeBinding6 = this.binding;
            Intrinsics.b(homeBinding6);
            requireContext();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
            ((RecyclerView) homeBinding6.shortcutList).setLayoutManager(gridLayoutManager);
            FragmentHomeBinding homeBinding7 = this.binding;
            Intrinsics.b(homeBinding7);
            // Tiles use handler kind 1, so a tap routes by the tapped Shortcut's id.
            LabelItemAdapter rowBinding = new LabelItemAdapter(list, new HomeShortcutClickHandler(this, 1));
            ((RecyclerView) homeBinding7.shortcutList).setAdapter(rowBinding);
            // Arabic gets the full weekday name and the Arabic comma U+060C, while other languages
            // get the abbreviated weekday and an ASCII comma. Both end with a bullet and a 12-hour
            // hh:mm:ss time plus the AM/PM marker.
            if (Intrinsics.a(Locale.getDefault().getLanguage(), "ar")) {
                text = "EEEE\u060c dd MMM yyyy  \u2022  hh:mm:ss a";
            } else {
                text = "EEE, dd MMM yyyy  \u2022  hh:mm:ss a";
            }
            Locale defaultLocale = Locale.getDefault();
            // The locale is read once, when the view is created, so a later locale change shows
            // only after the view is rebuilt.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(text, defaultLocale);
            // Created last so that onResume can post it; the formatter is handed to the tick
            // together with this fragment.
            this.clockTick = new ClockTick(this, 7, simpleDateFormat);
        }
    }

    public final void updateGreeting() {
        FragmentHomeBinding binding = this.binding;
        // Returns without doing anything once the view is gone, so callers outside the view's
        // lifetime need no check of their own.
        if (binding == null) {
            return;
        }
        AppPrefs prefs = ViewUtils.prefs;
        if (prefs == null) {
            Intrinsics.h("prefs");
            throw null;
        } else {
            // The preference key is itself a string resource, read on each call, and the stored
            // value becomes the greeting text.
            String key = getString(2131886112);
            Intrinsics.d(key, "getString(...)");
            String greeting = prefs.getStoreName(key);
            ((TextView) binding.greeting).setText(greeting);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.e(layoutInflater, "inflater");
        // attachToRoot is false, so the returned view is not yet added to viewGroup.
        View inflate = layoutInflater.inflate(2131492923, viewGroup, false);

        // id always holds the resource of the view being looked up, so when a lookup fails the
        // exception below names the first missing view.
        int id = 2131296449;

        TextView greeting = (TextView) BitmapUtils.findViewById(inflate, 2131296449);

        if (greeting != null) {
            id = 2131296600;
            ImageView logo = (ImageView) BitmapUtils.findViewById(inflate, 2131296600);
            if (logo != null) {
                id = 2131296773;
                MaterialButton actionButton = (MaterialButton) BitmapUtils.findViewById(inflate, 2131296773);
                if (actionButton != null) {
                    id = 2131296824;
                    RecyclerView shortcutList = (RecyclerView) BitmapUtils.findViewById(inflate, 2131296824);
                    if (shortcutList != null) {
                        id = 2131296862;
                        TextView userName = (TextView) BitmapUtils.findViewById(inflate, 2131296862);
                        if (userName != null) {
                            id = 2131296867;
                            // This layout is looked up and must exist, but it is not stored in the
                            // binding.
                            LinearLayout sessionButtonsLayout = (LinearLayout) BitmapUtils.findViewById(inflate, 2131296867);
                            if (sessionButtonsLayout != null) {
                                id = 2131296868;
                                ProgressBar syncProgress = (ProgressBar) BitmapUtils.findViewById(inflate, 2131296868);
                                if (syncProgress != null) {
                                    id = 2131296869;
                                    TextView syncText = (TextView) BitmapUtils.findViewById(inflate, 2131296869);
                                    if (syncText != null) {
                                        id = 2131296941;
                                        TextView version = (TextView) BitmapUtils.findViewById(inflate, 2131296941);
                                        if (version != null) {

                                            // The layout root must be a LinearLayout, or this cast
                                            // throws.
                                            LinearLayout rootLayout = (LinearLayout) inflate;
                                            this.binding = new FragmentHomeBinding(rootLayout,
                                                    greeting,
                                                    logo,
                                                    actionButton,
                                                    shortcutList,
                                                    userName,
                                                    syncProgress,
                                                    syncText,
                                                    version);

                                            Intrinsics.d(rootLayout, "getRoot(...)");
                                            return rootLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child is absent. E.g. if shortcutList is missing, id holds
        // its resource and the message is "Missing required view with ID: " followed by that
        // resource name.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(
                missingId
        ));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Handler handler = this.clockHandler;
        ClockTick clockTick = this.clockTick;
        if (clockTick != null) {
            handler.removeCallbacks(clockTick);
            // binding is cleared only after the tick is removed; after that, updateGreeting does
            // nothing.
            this.binding = null;
        } else {
            Intrinsics.h("tick");
            throw null;
        }
    }
}
