package app.functions;

/**
 * Holds the reflection factory in {@link #factory}; the one instance is its own factory.
 */
public final class Reflection {
   public static final Reflection factory = new Reflection();

   private Reflection() {
   }
}
