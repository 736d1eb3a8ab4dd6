package app.lambdas;

import app.base.Function;

/**
 * A function of 3 arguments.
 */
public interface Function3<P1, P2, P3, R> extends Function {
   R invoke(P1 p1, P2 p2, P3 p3);
}
