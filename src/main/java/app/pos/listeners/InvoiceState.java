/*
 * State of the card checkout, which the selling screen renders: Loading (no lookup), Idle (a
 * request in flight), Empty (the server asks for the customer's access code), Initial (the access
 * code was rejected), ErrorResult (a message) and Success (the finished receipt).
 */
package app.pos.listeners;

public abstract class InvoiceState {
}
