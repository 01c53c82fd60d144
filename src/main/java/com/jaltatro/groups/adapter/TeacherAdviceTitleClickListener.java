/*
 * On a click on an advice row, sends a read-mark request for that advice, marks the matching local
 * item read and redraws the list, then opens the detail screen. The local mark is made right after
 * the request is handed to RequestManager and does not wait for its reply.
 */
package com.jaltatro.groups.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltatro.groups.bean.ViewTeacherAdviceBean;
import com.jaltatro.groups.ui.ViewTeacherAdviceDetail;
import com.net.http.NetRequestFactory;
import com.net.http.core.RequestManager;
import com.net.http.request.NetRequest;

final class TeacherAdviceTitleClickListener implements View.OnClickListener {

    final TeacherAdviceTitleAdapter adapter;

    private final ViewTeacherAdviceBean advice;

    TeacherAdviceTitleClickListener(final TeacherAdviceTitleAdapter adapter,
            final ViewTeacherAdviceBean advice) {
        this.adapter = adapter;
        this.advice = advice;
    }

    @Override
    public final void onClick(final View v) {

        String advice_id = advice.getAdvice_id();
        // The id is appended as it is, e.g. id 12 gives ...t?cmd=5&aid=12.
        String url = "http://service.example:8080/appserver/t?cmd=5&aid="
                + advice_id;
        System.out.println("url: " + url);
        NetRequestFactory netRequestFactory = NetRequestFactory
                .getInstance(adapter.context);
        RequestManager.from(netRequestFactory).execute(new NetRequest(url),
                new AdviceReadCallback(adapter));

        // mark the opened item as read in the local list
        if (adapter.items != null && adapter.items.size() > 0) {
            int size = adapter.items.size();
            for (int i = 0; i < size; i++) {
                // The loop stops at the first item with the same id; advice_id must not be null,
                // since equals is called on it, and the list is redrawn only when the flag changes
                // from "0".
                if (advice_id.equals(((ViewTeacherAdviceBean) adapter.items
                        .get(i)).getAdvice_id())) {
                    String ifRead = ((ViewTeacherAdviceBean) adapter.items
                            .get(i)).getIfRead();
                    if ("0".equals(ifRead)) {
                        ((ViewTeacherAdviceBean) adapter.items.get(i))
                                .setIfRead("1");
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }

        Intent intent = new Intent(adapter.context,
                ViewTeacherAdviceDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("content", advice.getContent());
        // The bean goes in whole as a Serializable next to its content string; the detail screen
        // must read the keys content and viewTeacherAdviceBean by these names.
        bundle.putSerializable("viewTeacherAdviceBean", advice);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
