/*
 * Click handler whose only action is writing one fixed line to standard output; it starts no
 * upload, spends no coins and changes no activity state.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class CancelSubmitReviewClickListener implements View.OnClickListener
    {
        final CoinSheetItemClickListener listener;

        CancelSubmitReviewClickListener(CoinSheetItemClickListener ctactlistitemclicklistener)
        {
            listener = ctactlistitemclicklistener;
        }

        @Override
        public final void onClick(View view)
        {
            System.out.println("\u53D6\u6D88\u63D0\u4EA4\u8BC4\u9605");
        }
    }
