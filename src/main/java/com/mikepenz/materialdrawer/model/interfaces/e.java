/*
 * Declares an interface with no members of its own.
 */
package com.mikepenz.materialdrawer.model.interfaces;

public interface e {
}
