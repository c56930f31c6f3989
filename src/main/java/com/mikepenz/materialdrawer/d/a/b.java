package com.mikepenz.materialdrawer.d.a;

import com.mikepenz.a.q;

/**
 * Declares nothing beyond q; it serves only as a distinct type.
 */
public interface b extends q {
}
