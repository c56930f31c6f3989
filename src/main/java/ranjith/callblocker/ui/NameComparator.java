package ranjith.callblocker.ui;

import java.util.Comparator;

import ranjith.callblocker.adapters.ContactEntry;

/**
 * Orders contacts by display name, case-sensitively, so "bob" sorts after "Zed". A missing name
 * sorts as an empty one.
 */
class NameComparator implements Comparator {

    final ContactLoader loader;

    NameComparator(ContactLoader loader) {
        this.loader = loader;
    }

    /**
     * @return comparison between 2 contact names
     */
    public int compareByName(ContactEntry a, ContactEntry b) {
        return (a.getName() == null ? "" : a.getName()).compareTo(b.getName() == null ? "" : b.getName());
    }

    @Override
    public int compare(Object a, Object b) {
        return compareByName((ContactEntry) a, (ContactEntry) b);
    }


}
