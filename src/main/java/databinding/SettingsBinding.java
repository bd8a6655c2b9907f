/*
 * Holds the settings tab's views as final fields, filled once by the constructor, which takes them
 * by position and stores each in a field whose name differs from its parameter's; several
 * parameters share the type TextView, so passing them in the wrong order still compiles but puts
 * views in the wrong fields.
 */
package databinding;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** View binding of the settings tab (layout fragment_settings), in the order SettingsFragment looks the views up. */
public final class SettingsBinding {
    public final LinearLayout root;
    public final ViewGroup versionContainer;
    public final SwitchMaterial cameraScanSwitch;
    public final TextView arabicOption;
    public final TextView englishOption;
    public final TextView thirdTimeoutOption;
    public final TextView firstTimeoutOption;
    public final TextView fourthTimeoutOption;
    public final TextView secondTimeoutOption;
    public final TextView profileButton;
    public final TextView fifthTimeoutOption;
    public final TextView userName;
    public final LinearLayout timeoutOptionsLayout;
    public final SwitchMaterial lockSwitch;
    public final MaterialButton changePinButton;
    public final TextView userEmail;
    public final TextView autoRotateOption;
    public final TextView portraitOption;
    public final TextView defaultPinWarning;
    public final TextView userInitials;

    /**
     * Parameters map to fields by position, not by name: biometricToggle is stored as
     * cameraScanSwitch, lockToggle, a LinearLayout, as timeoutOptionsLayout, and optionsLayout as
     * userName.
     */
    public SettingsBinding(LinearLayout root, LinearLayout appearanceCard, SwitchMaterial biometricToggle,
            TextView langAr, TextView langEn, TextView opt10m, TextView opt1m, TextView opt30s, TextView opt5m,
            TextView optClear, TextView optNever, TextView optionsLayout, LinearLayout lockToggle,
            SwitchMaterial lockUpdate, MaterialButton optionGrid, TextView optionList, TextView rotateAuto,
            TextView rotatePortrait, TextView securityCard, TextView userInitial) {
        this.root = root;
        this.versionContainer = appearanceCard;
        this.cameraScanSwitch = biometricToggle;
        this.arabicOption = langAr;
        this.englishOption = langEn;
        // The five timeout options arrive as opt10m, opt1m, opt30s, opt5m and optNever and are
        // stored as the third, first, fourth, second and fifth option.
        this.thirdTimeoutOption = opt10m;
        this.firstTimeoutOption = opt1m;
        this.fourthTimeoutOption = opt30s;
        this.secondTimeoutOption = opt5m;
        this.profileButton = optClear;
        this.fifthTimeoutOption = optNever;
        this.userName = optionsLayout;
        this.timeoutOptionsLayout = lockToggle;
        this.lockSwitch = lockUpdate;
        this.changePinButton = optionGrid;
        this.userEmail = optionList;
        this.autoRotateOption = rotateAuto;
        this.portraitOption = rotatePortrait;
        this.defaultPinWarning = securityCard;
        this.userInitials = userInitial;
    }
}
