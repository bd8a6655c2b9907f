/*
 * Report periods; CUSTOM marks a range chosen in the date picker.
 */
package app.daterange;

public enum RangePreset {
    TODAY,
    WEEK,
    MONTH,
    CUSTOM;
}
