/*
 * Stand-in for SQLCipher for Android net.sqlcipher.SQLException (see net.sqlcipher.Cursor).
 */
package net.sqlcipher;

public class SQLException extends RuntimeException {
    public SQLException(String error) {
        super(error);
    }
}
