package app.base;

/**
 * Marker for every function type; TypeIntrinsics.checkFunctionArity accepts only its instances.
 */
public interface Function {
}
