// Stands in for kotlin.text's isBlank and startsWith.
package unnamed;

public final class StringUtils {
    public static boolean isBlank(String value) {
        return value.trim().isEmpty();
    }

    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        return value.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
