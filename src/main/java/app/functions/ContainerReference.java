package app.functions;

/**
 * The file class or package that holds a top-level callable.
 */
public final class ContainerReference implements ClassContainer {
   public final Class<?> jClass;

   public ContainerReference(Class jClass) {
      this.jClass = jClass;
   }

   @Override
   public final Class<?> getJClass() {
      return this.jClass;
   }
}
