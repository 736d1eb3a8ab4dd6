/*
 * Function type that reports how many arguments it takes.
 */
package app.functions;

import app.base.Function;

public interface FunctionBase extends Function {
   int getArity();
}
