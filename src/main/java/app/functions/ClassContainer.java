package app.functions;

/**
 * Something declared in, or standing for, a Java class.
 */
public interface ClassContainer {
   Class<?> getJClass();
}
