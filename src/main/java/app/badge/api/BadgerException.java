/*
 * Checked exception for badge failures, with a message and optionally an underlying cause.
 */
package app.badge.api;

public class BadgerException extends Exception {
    public BadgerException(String message) {
        super(message);
    }

    public BadgerException(String message, Exception e) {
        super(message, e);
    }
}
