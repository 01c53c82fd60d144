/*
 * Opens the TitleDetail screen when a title row is clicked, passing that row's Title through the
 * owning adapter's context.
 */
package com.jaltatro.groups.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.ui.TitleDetail;

final class TitleClickListener implements View.OnClickListener {

    private final Title title;

    final TitleAdapter owner;

    TitleClickListener(final TitleAdapter titleAdapter, final Title title) {
        this.owner = titleAdapter;
        this.title = title;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(owner.context, TitleDetail.class);
        Bundle bundle = new Bundle();
        // TitleDetail must read the extra under this same "title" key, and Title must be
        // Serializable for this call to compile.
        bundle.putSerializable("title", title);
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }
}
