/*
 * Holds two int constants for reference strengths: STRONG is 2 and WEAK is 1.
 */
package com.dalnevo.smart.utils.notification;

public class ReferenceStrength {
    public static final int STRONG = 2;
    public static final int WEAK = 1;
}
