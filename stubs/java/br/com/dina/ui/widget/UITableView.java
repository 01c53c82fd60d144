// Stand-in for the outside library UITableView (br.com.dina.ui): a list of clickable rows.
package br.com.dina.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import br.com.dina.ui.model.BasicItem;

/**
 * A vertical list of rows, one per added BasicItem. Items are added with addBasicItem,
 * the rows are built by commit(), and clicking row i calls the click listener's onClick(i).
 */
public class UITableView extends LinearLayout {

    /** The table's row click listener. */
    public interface ClickListener {

        /** Called with the 0-based position of the row that was clicked. */
        void onClick(int index);
    }

    private final List<BasicItem> items = new ArrayList<BasicItem>();
    private ClickListener clickListener;

    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void addBasicItem(BasicItem item) {
        items.add(item);
    }

    /** Builds one clickable row per added item, replacing any rows built before. */
    public void commit() {
        removeAllViews();
        Context context = getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < items.size(); i++) {
            BasicItem item = items.get(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablePadding(pad);
            if (item.getDrawable() != 0) {
                try {
                    row.setCompoundDrawablesWithIntrinsicBounds(item.getDrawable(), 0, 0, 0);
                } catch (Resources.NotFoundException e) {
                    // no icon when the drawable cannot be loaded
                }
            }
            row.setClickable(true);
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(position);
                    }
                }
            });
            addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
