/*
 * Handles the test component: the condition gets the player's placeholders and colours, must split
 * into exactly three words, and fails the TMPL when it does not or when the comparison is false.
 */
package net.solmeto.tmpanels;

import java.util.List;

import net.mineto.lib.CBA.CBAMethods;
import net.mineto.lib.CBA.TMPL;
import net.mineto.lib.base.MessageHandler;

import org.bukkit.entity.Player;

/**
 * TMPL's "test <left> <op> <right>": numbers compare as numbers, text only with == and !=.
 */
public class TestCBA implements CBAMethods {

    @Override
    public void process(Player player, String condition, Object arg) {
        // Colouring runs before the split, so & codes become § codes, and an operand with a space
        // in it makes more than three words.
        String[] parts = MessageHandler.chat(condition).placeholderAPI(player).toStringColor().split(" ");
        if (parts.length != 3 || !compare(parts[0], parts[1], parts[2]))
            ((TMPL) arg).fail();
    }

    private boolean compare(String left, String op, String right) {
        int result;
        // Numeric only when both sides parse, so 3 == 3.0 holds while 3 == three falls back to
        // text.
        try {
            result = Double.compare(Double.parseDouble(left), Double.parseDouble(right));
        } catch (NumberFormatException e) {
            if (!op.equals("==") && !op.equals("!="))
                return false;
            // 1 just marks unequal; text is never greater or less.
            result = left.equals(right) ? 0 : 1;
        }
        switch (op) {
            case "==": return result == 0;
            case "!=": return result != 0;
            case ">": return result > 0;
            case ">=": return result >= 0;
            case "<": return result < 0;
            case "<=": return result <= 0;
            default: return false;
        }
    }

    @Override
    public List<String> getComponents() {
        return List.of("test");
    }
}
