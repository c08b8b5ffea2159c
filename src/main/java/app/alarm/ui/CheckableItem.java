package app.alarm.ui;

/** A choice in the repeat and reminder lists, and whether it is checked. */
public class CheckableItem {
    public String label;
    public boolean checked;
}
