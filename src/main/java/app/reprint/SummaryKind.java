/*
 * Two list kinds, SALES and RETURNS, with no behaviour of their own.
 */
package app.reprint;

public enum SummaryKind { SALES, RETURNS }
