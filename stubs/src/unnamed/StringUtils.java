// Stands in for kotlin.text's isBlank, startsWith, isNullOrEmpty and repeat.
package unnamed;

public final class StringUtils {
    public static boolean isBlank(String value) {
        // Trimming strips only characters up to U+0020, unlike Kotlin's isBlank, which tests each
        // character for Unicode whitespace.
        return value.trim().isEmpty();
    }

    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        return value.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean isEmptyOrNull(String value) {
        return value == null || value.isEmpty();
    }

    public static String repeatString(String value, int count) {
        return value.repeat(count);
    }
}
