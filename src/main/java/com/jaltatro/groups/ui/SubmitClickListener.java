/*
 * Submit button on the answer screen; delegates straight to Submite_Ans_Act.showScoreOptions with
 * the activity it was built for.
 */
package com.jaltatro.groups.ui;

import android.view.View;

final class SubmitClickListener
    implements View.OnClickListener
{

    SubmitClickListener(Submite_Ans_Act activity)
    {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Submite_Ans_Act.showScoreOptions(activity);
    }

    final Submite_Ans_Act activity;
}
