/*
 * Fills the three recent-result labels on TitleDetail when a message with what 1 arrives, using
 * activity.items and the activity's serierId; other codes are ignored.
 */
package com.jaltatro.groups.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.ViewResult;

final class RecentResultHandler extends Handler
{

    RecentResultHandler(TitleDetail activity)
    {
    	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
label0:
        {
            super.handleMessage(message);
            if(message.what == 1)
            {
                // The labels are first reset to their bare prefixes, so if no item matches
                // serierId they show no stale values from an earlier message.
                System.out.println((new StringBuilder("lvTab1Data.size(): ")).append(activity.items.size()).toString());
                ((TextView)activity.findViewById(ViewIds.recentPracticeText)).setText("\u6700\u8FD1\u505A\u9898\uFF1A");
                ((TextView)activity.findViewById(ViewIds.recentScoreText)).setText("\u6700\u8FD1\u5F97\u5206\uFF1A");
                ((TextView)activity.findViewById(ViewIds.reviewResultText)).setText("\u8BC4\u9605\u7ED3\u679C\uFF1A");
                // newest entries are at the end; show the latest one for this series
                for(int i = -1 + activity.items.size(); i >= 0; i--)
                {
                    ViewResult viewresult = (ViewResult)activity.items.get(i);
                    System.out.println((new StringBuilder("viewResult: ")).append(viewresult).toString());
                    // Series ids are compared case-insensitively. With three items, i runs 2, 1,
                    // 0; if item 2 belongs to another series and item 1 matches, item 1 fills the
                    // labels.
                    if(!viewresult.getSerier_id().equalsIgnoreCase(activity.serierId))
                    {
                        continue;
                    }
                    ((TextView)activity.findViewById(ViewIds.recentPracticeText)).setText((new StringBuilder("\u6700\u8FD1\u505A\u9898\uFF1A")).append(viewresult.getAddtime()).toString());
                    ((TextView)activity.findViewById(ViewIds.recentScoreText)).setText((new StringBuilder("\u6700\u8FD1\u5F97\u5206\uFF1A")).append(viewresult.getResult_1()).toString());
                    ((TextView)activity.findViewById(ViewIds.reviewResultText)).setText((new StringBuilder("\u8BC4\u9605\u7ED3\u679C\uFF1A")).append(viewresult.getReplytime()).toString());
                    // Leaving the labeled block at the first match keeps older items of the same
                    // series from overwriting it; an empty list skips the loop entirely.
                    break label0;
                }

            }
        }
    }

    final TitleDetail activity;
}
