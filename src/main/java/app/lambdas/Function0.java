package app.lambdas;

import app.base.Function;

/**
 * A function of 0 arguments.
 */
public interface Function0<R> extends Function {
   R invoke();
}
