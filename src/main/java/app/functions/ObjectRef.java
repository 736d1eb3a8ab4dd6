/*
 * Serializable mutable box for one object; toString shows it or "null".
 */
package app.functions;

import java.io.Serializable;

public final class ObjectRef implements Serializable {
   public Object element;

   @Override
   public final String toString() {
      return String.valueOf(this.element);
   }
}
