/*
 * Contract turning one input string into a processed string, without player context.
 */
package net.mineto.lib.base.color;

public interface Pattern {

    String process(String input);
}
