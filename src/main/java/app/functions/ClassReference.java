/*
 * Wraps a Class as a ClassContainer whose equality and hash follow the wrapped class, so two
 * wrappers of one class behave as one key.
 */
package app.functions;

public final class ClassReference implements ClassContainer {
   public final Class<?> jClass;

   public ClassReference(Class jClass) {
      this.jClass = jClass;
   }

   @Override
   public final Class<?> getJClass() {
      return this.jClass;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof ClassReference && Intrinsics.areEqual(this.getJClass(), ((ClassReference)other).getJClass());
   }

   @Override
   public final int hashCode() {
      return this.getJClass().hashCode();
   }

   @Override
   public final String toString() {
      // Appends a fixed note to the class's own string form.
      return this.getJClass() + " (Kotlin reflection is not available)";
   }
}
