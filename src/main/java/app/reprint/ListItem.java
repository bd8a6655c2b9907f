/*
 * A row of the sales / returns list: a SaleItem or a ReturnItem.
 */
package app.reprint;

public abstract class ListItem {
}
