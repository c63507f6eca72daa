/*
 * Holds one shared y_2 built from UuidSupplier.NULL_SUPPLIER and structural equality.
 */
package app.lambdas;

import x0.Q_2;
import x0.y_2;

public abstract class SpringSpecs {

    public static final y_2 defaultSpring = new y_2(UuidSupplier.NULL_SUPPLIER, Q_2.structuralEqualityPolicy);
}
