package validation;

/**
 * A verification code as the server sends it: digits only, 4 to 8 of them.
 */
public final class CodeValidator {
    private CodeValidator() {
    }

    public static boolean isValid(String code) {
        return code != null && code.matches("\\d{4,8}");
    }
}
