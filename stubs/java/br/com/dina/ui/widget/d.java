// Stand-in for the outside library UITableView (br.com.dina.ui): the table's row click listener.
package br.com.dina.ui.widget;

public interface d {

    /** Called with the 0-based position of the row that was clicked. */
    void a(int position);
}
