package com.syridor.ragajetdriver;

/**
 * Holds the full C2D_MESSAGE permission name, scoped under this app's package.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.syridor.ragajetdriver.permission.C2D_MESSAGE";
    }
}
