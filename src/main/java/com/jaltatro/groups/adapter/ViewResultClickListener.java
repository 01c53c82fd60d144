/*
 * On a click on a result row, sends a read-mark request for that result, marks the matching local
 * item read and redraws the list, then opens the detail screen with only the result_3 text. The
 * local mark does not wait for the request's reply.
 */
package com.jaltatro.groups.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltatro.groups.bean.ViewResult;
import com.jaltatro.groups.ui.ViewResultDetail;
import com.net.http.NetRequestFactory;
import com.net.http.core.RequestManager;
import com.net.http.request.NetRequest;

final class ViewResultClickListener implements View.OnClickListener {

    final ViewResultAdapter adapter;

    private final ViewResult result;

    ViewResultClickListener(final ViewResultAdapter adapter,
            final ViewResult result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public final void onClick(final View v) {

        String result_id = result.getResult_id();
        // The id is appended unchanged, e.g. id 7 gives ...t?cmd=3&rid=7.
        String url = "http://service.example:8080/appserver/t?cmd=3&rid="
                + result_id;
        System.out.println("url: " + url);
        NetRequestFactory netRequestFactory = NetRequestFactory
                .getInstance(adapter.context);
        RequestManager.from(netRequestFactory).execute(new NetRequest(url),
                new ResultReadCallback(adapter));

        // mark the opened item as read in the local list
        if (adapter.items != null && adapter.items.size() > 0) {
            int size = adapter.items.size();
            for (int i = 0; i < size; i++) {
                // The loop stops at the first item with the same id; result_id must not be null,
                // as equals is called on it, and the list is redrawn only when the flag changes
                // from "0".
                if (result_id.equals(((ViewResult) adapter.items.get(i))
                        .getResult_id())) {
                    String ifRead = ((ViewResult) adapter.items.get(i))
                            .getIfRead();
                    if ("0".equals(ifRead)) {
                        ((ViewResult) adapter.items.get(i)).setIfRead("1");
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }

        Intent intent = new Intent(adapter.context, ViewResultDetail.class);
        Bundle bundle = new Bundle();
        // The detail screen must read the key result_3 to get this text.
        bundle.putString("result_3", result.getResult_3());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
