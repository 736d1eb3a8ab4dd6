package app.functions;

import java.util.ArrayList;
import java.util.List;

public abstract class Intrinsics {
   /**
    * Null-safe equality: two nulls are equal, otherwise first.equals(second).
    */
   public static boolean areEqual(Object first, Object second) {
      return first == null ? second == null : first.equals(second);
   }

   /**
    * Throws NullPointerException naming expression when value is null.
    */
   public static void checkNotNullExpressionValue(Object value, String expression) {
      if (value == null) {
         throw sanitizeStackTrace(new NullPointerException(expression + " must not be null"), Intrinsics.class.getName());
      }
   }

   /**
    * Drops every frame of the class named className from throwable's stack trace; returns throwable.
    */
   public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
      List<StackTraceElement> kept = new ArrayList<>();
      for (StackTraceElement element : throwable.getStackTrace()) {
         if (!className.equals(element.getClassName())) {
            kept.add(element);
         }
      }
      throwable.setStackTrace(kept.toArray(new StackTraceElement[0]));
      return throwable;
   }
}
