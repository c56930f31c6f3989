/*
 * Exposes one process-wide list through the static items field.
 */
package ranjith.callblocker.adapters;

import java.util.ArrayList;

public class ContactSelection {
	public static final ArrayList items = new ArrayList();
	public ContactSelection()
	{
		
	}
}
