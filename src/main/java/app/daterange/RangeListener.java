/*
 * Carries a PickerCallback into the date picker's positive-button listeners.
 */
package app.daterange;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class RangeListener implements MaterialPickerOnPositiveButtonClickListener {
    public final PickerCallback handler;

    public RangeListener(PickerCallback packagingListener) {
        this.handler = packagingListener;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        handler.invoke(selection);
    }
}
