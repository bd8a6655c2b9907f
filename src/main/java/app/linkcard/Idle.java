/*
 * Shared LinkState instance for no link in progress; it is the view model's starting status.
 */
package app.linkcard;

public final class Idle
extends LinkState {
    public static final Idle INSTANCE = new Idle();
}
