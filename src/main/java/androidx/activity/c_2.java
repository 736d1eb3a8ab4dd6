package androidx.activity;

public final class c_2 {

    /**
     * Joins prefix, row, column and suffix; k(3, 5, "x", "") gives "x35".
     */
    public static String k(int row, int column, String prefix, String suffix) {
        return prefix + row + column + suffix;
    }
}
