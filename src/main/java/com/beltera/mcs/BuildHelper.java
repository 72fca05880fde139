/*
 * Holds one compile-time flag, include, which is fixed to false.
 */
package com.beltera.mcs;

public class BuildHelper {
    public static final boolean include = false;
}
