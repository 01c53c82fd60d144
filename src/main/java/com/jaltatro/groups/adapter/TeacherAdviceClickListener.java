/*
 * Opens ViewTeacherAdviceDetail when an advice row is tapped. It passes the advice content as a
 * string under the key content, and the whole bean as a serializable under the key
 * viewTeacherAdviceBean.
 */
package com.jaltatro.groups.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltatro.groups.bean.ViewTeacherAdviceBean;
import com.jaltatro.groups.ui.ViewTeacherAdviceDetail;

final class TeacherAdviceClickListener implements View.OnClickListener {
	
	final TeacherAdviceAdapter adapter;
    private final ViewTeacherAdviceBean advice;
    
    TeacherAdviceClickListener(final TeacherAdviceAdapter adapter, final ViewTeacherAdviceBean advice) {
    	this.adapter = adapter;
        this.advice = advice;
    }
    
    @Override
    public final void onClick(final View source) {
    	
		Intent intent = new Intent(adapter.context, ViewTeacherAdviceDetail.class);
		Bundle bundle = new Bundle();
		// The content is sent twice, once alone and once inside the bean, so the detail screen can
		// read it under either key.
		bundle.putString("content", advice.getContent());
		bundle.putSerializable("viewTeacherAdviceBean", advice);
		intent.putExtras(bundle);
        adapter.context.startActivity(intent);
        
    }
    
}
