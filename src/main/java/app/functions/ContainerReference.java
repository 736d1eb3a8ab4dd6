package app.functions;

/**
 * The class that declares a member callable.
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
