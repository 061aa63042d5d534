/*
 * Checked exception carrying a message, so callers must catch or declare it.
 */
package net.mineto.lib.exceptions;

public class ItemBuilderConfigurationException extends Exception {

    public ItemBuilderConfigurationException(String msg) {
        super(msg);
    }
}
