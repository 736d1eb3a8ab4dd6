/*
 * Checks that an object is a function taking an expected number of arguments. When it is not,
 * throws a ClassCastException whose stack trace is handed to Intrinsics.sanitizeStackTrace.
 */
package app.functions;

import app.base.Function;
import app.lambdas.Function0;
import app.lambdas.Function1;
import app.lambdas.Function2;
import app.lambdas.Function3;

public abstract class TypeIntrinsics {
   public static void checkFunctionArity(int expectedArity, Object function) {
      boolean matches;
      int arity;
      check: {
         if (function instanceof Function) {
            // FunctionBase is tested first, so its reported arity wins over any fixed-arity
            // interface it also implements; other Function objects map Function0 to Function3 onto
            // 0 to 3, and anything else onto -1.
            if (function instanceof FunctionBase) {
               arity = ((FunctionBase)function).getArity();
            } else if (function instanceof Function0) {
               arity = 0;
            } else if (function instanceof Function1) {
               arity = 1;
            } else if (function instanceof Function2) {
               arity = 2;
            } else if (function instanceof Function3) {
               arity = 3;
            } else {
               arity = -1;
            }

            if (arity == expectedArity) {
               matches = true;
               break check;
            }
         }

         // Reached when the object is not a Function or its arity differs from expectedArity.
         matches = false;
      }

      if (!matches) {
         // For expectedArity 2 the message reads "<class name> cannot be cast to
         // kotlin.jvm.functions.Function2".
         String functionName = "kotlin.jvm.functions.Function" + expectedArity;
         String message = function.getClass().getName() + " cannot be cast to " + functionName;
         ClassCastException exception = new ClassCastException(message);
         Intrinsics.sanitizeStackTrace(exception, TypeIntrinsics.class.getName());
         throw exception;
      }
   }
}
