/*
 * Serializable class that exposes one shared instance through INSTANCE.
 */
package app.functions;

import java.io.Serializable;

public final class UnitValue implements Serializable {
   public static final UnitValue INSTANCE = new UnitValue();
}
