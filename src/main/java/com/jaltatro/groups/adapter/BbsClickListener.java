/*
 * Opens the BBSDetail screen for one post when its row is tapped, passing the post id in the
 * intent extras under the key cid.
 */
package com.jaltatro.groups.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltatro.groups.bean.BBS;
import com.jaltatro.groups.ui.BBSDetail;

final class BbsClickListener implements View.OnClickListener {
	
	final BbsAdapter adapter;
    private final BBS bbs;
    
    BbsClickListener(final BbsAdapter adapter, final BBS bbs) {
    	this.adapter = adapter;
        this.bbs = bbs;
    }
    
    @Override
    public final void onClick(final View source) {
    	
		Intent intent = new Intent(adapter.context, BBSDetail.class);
		Bundle bundle = new Bundle();
		// putSerializable requires the value from getBbs_id to be Serializable, and the detail
		// screen must read it back under the same cid key.
		bundle.putSerializable("cid", bbs.getBbs_id());
		intent.putExtras(bundle);
        adapter.context.startActivity(intent);
        
    }
    
}
