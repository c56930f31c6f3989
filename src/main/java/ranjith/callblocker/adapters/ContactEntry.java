/*
 * Holds one contact's display fields plus a check flag and a row id. It is changed only through
 * setters, so an entry shared by an adapter and its listeners shows the same updates to both.
 */
package ranjith.callblocker.adapters;

/**
 * Value object for a contact.
 */
public class ContactEntry {
    /**
     * Parsed as a long contact id when the adapters load a photo.
     */
    private String photoId;
    private String name;
    private String number;
    private boolean checked;
    /**
     * Key passed to BlockerDatabase lookups and deletes.
     */
    private int rowId;
    private long timestamp;

    public String getName() {
        return name;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean b) {
        this.checked = b;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getRowId() {
        return rowId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
