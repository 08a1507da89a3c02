/*
 * Gives three names consecutive int constants, starting at 0x7f050000.
 */
package com.jalnorix.cyzr.app;

public final class R$raw {
    public static final int libarm = 0x7f050000;
    public static final int newdatatoast = 0x7f050001;
    public static final int notificationsound = 0x7f050002;
}
