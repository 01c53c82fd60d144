/*
 * Answer button: opens View_Answer_Act with the activity's title as the "title" extra;
 * Submite_Ans_Act stays on the back stack because it is not finished.
 */
package com.jaltatro.groups.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ViewAnswerClickListener
    implements View.OnClickListener
{

    ViewAnswerClickListener(Submite_Ans_Act activity)
    {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, View_Answer_Act.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", activity.title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    final Submite_Ans_Act activity;
}
