package com.mikepenz.materialdrawer.d.a;

/**
 * Declares no members; it serves only as a type for classes to implement.
 */
public interface e {
}
