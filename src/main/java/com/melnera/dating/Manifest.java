package com.melnera.dating;

public final class Manifest {
    /** Permissions required to receive messages. */
    public static final class permission {
        public static final String C2D_MESSAGE="com.melnera.dating.permission.C2D_MESSAGE";
    }
}
