/*
 * Four date-range choices, ALL, TODAY, WEEK and MONTH, with no bounds worked out here.
 */
package app.reprint;

public enum DateRange { ALL, TODAY, WEEK, MONTH }
