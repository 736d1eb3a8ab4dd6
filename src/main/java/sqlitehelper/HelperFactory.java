/*
 * Turns a HelperConfiguration into an OpenHelper; FrameworkOpenHelper takes these same four
 * values.
 */
package sqlitehelper;

public interface HelperFactory {
    OpenHelper create(HelperConfiguration configuration);
}
