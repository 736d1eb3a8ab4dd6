package app.reflect;

/**
 * Marker for callables that can be reflected on; CallableReference is one.
 */
public interface ReflectedCallable {
}
