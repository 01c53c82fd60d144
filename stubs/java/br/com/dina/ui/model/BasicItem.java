// Stand-in for the outside library UITableView (br.com.dina.ui): a table row's text and icon.
package br.com.dina.ui.model;

public class BasicItem {

    private final String title;
    private int drawable;

    public BasicItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Sets the row's icon, a drawable resource id (0 for none). */
    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }
}
