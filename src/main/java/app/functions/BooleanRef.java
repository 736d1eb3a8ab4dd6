/*
 * Boxes one mutable boolean, serializable; toString prints the value.
 */
package app.functions;

import java.io.Serializable;

public final class BooleanRef implements Serializable {
   public boolean element;

   @Override
   public final String toString() {
      return String.valueOf(this.element);
   }
}
