/*
 * Declares an interface that only extends q and adds no members.
 */
package com.mikepenz.materialdrawer.model.interfaces;

import com.mikepenz.fastadapter.q;

public interface b extends q {
}
