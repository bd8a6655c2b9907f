/*
 * Shared LinkState instance that keeps the link button disabled while it is the current status.
 */
package app.linkcard;

public final class Submitting
extends LinkState {
    public static final Submitting INSTANCE = new Submitting();
}
