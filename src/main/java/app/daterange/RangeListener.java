/*
 * Carries a PickerCallback into the date picker's positive-button listeners.
 */
package app.daterange;

public final class RangeListener {
    public final PickerCallback handler;

    public RangeListener(PickerCallback packagingListener) {
        this.handler = packagingListener;
    }
}
