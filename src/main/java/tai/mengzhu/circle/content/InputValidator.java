package tai.mengzhu.circle.content;

public final class InputValidator {
    /**
     * True for text that is only blanks.
     */
    public static boolean isInvalid(String text) {
        return text.trim().isEmpty();
    }
}
