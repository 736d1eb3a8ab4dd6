package app.lambdas;

import app.base.Function;

/**
 * A function of 2 arguments.
 */
public interface Function2<P1, P2, R> extends Function {
   R invoke(P1 p1, P2 p2);
}
