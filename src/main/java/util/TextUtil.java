package util;

import java.util.regex.Pattern;

/**
 * Checks of text the user typed.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** 8 to 16 characters with at least one digit, one lower and one upper case letter (R.string.FA0187). */
    public static boolean isValidPassword(String password) {
        return Pattern.matches("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,16}$", password);
    }
}
