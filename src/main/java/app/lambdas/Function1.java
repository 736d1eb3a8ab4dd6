package app.lambdas;

import app.base.Function;

/**
 * A function of 1 argument.
 */
public interface Function1<P1, R> extends Function {
   R invoke(P1 p1);
}
