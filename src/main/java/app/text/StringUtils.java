package app.text;

/**
 * String helpers shared by the game, the board and the function helpers.
 */
public abstract class StringUtils {

    /**
     * Appends value, then suffix, and returns the whole text.
     */
    public static String appendInt(int value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendCode(int value, String suffix, StringBuilder sb) {
        return appendInt(value, suffix, sb);
    }

    public static String indexedName(int n, String prefix) {
        return concat(n, prefix);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(int n, String prefix) {
        return prefix + n;
    }
}
