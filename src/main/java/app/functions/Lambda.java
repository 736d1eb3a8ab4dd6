/*
 * Serializable function base that stores its arity at construction.
 */
package app.functions;

import java.io.Serializable;

public abstract class Lambda implements FunctionBase, Serializable {
   public final int arity;

   public Lambda(int arity) {
      this.arity = arity;
   }

   @Override
   public final int getArity() {
      return this.arity;
   }

   @Override
   public final String toString() {
      // Renders the first directly implemented generic interface, including its type arguments.
      String rendered = getClass().getGenericInterfaces()[0].toString();
      if (rendered.startsWith("kotlin.jvm.functions.")) {
         // 21 is the length of the prefix, so "kotlin.jvm.functions.Function1<...>" becomes
         // "Function1<...>".
         rendered = rendered.substring(21);
      }
      Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
      return rendered;
   }
}
