/*
 * The link dialog's state: Idle, Submitting, Done or Error.
 */
package app.linkcard;

public abstract class LinkState {
}
