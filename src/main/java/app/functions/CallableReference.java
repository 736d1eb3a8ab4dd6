/*
 * Abstract serializable base that records a callable's receiver, owning class, name, signature and
 * top-level flag, all fixed at construction. reflect() turns the owner into a class container.
 */
package app.functions;

import java.io.Serializable;

import app.reflect.ReflectedCallable;

public abstract class CallableReference implements ReflectedCallable, Serializable {
   /**
    * Transient, so Java serialization skips it and it is null after deserialization unless it is
    * set again.
    */
   public transient ReflectedCallable reflected;
   public final Object receiver;
   public final Class<?> owner;
   public final String name;
   public final String signature;
   public final boolean isTopLevel;

   public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
      this.receiver = receiver;
      this.owner = owner;
      this.name = name;
      this.signature = signature;
      this.isTopLevel = isTopLevel;
   }

   public final ClassContainer reflect() {
      // Top-level callables get a ContainerReference on owner; members get a ClassReference on the
      // same class.
      return this.isTopLevel ? new ContainerReference(this.owner) : new ClassReference(this.owner);
   }
}
