/*
 * Handles the reply to the read-mark request that a result row click sends; its failure and
 * success hooks take no action, so neither outcome touches the list.
 */
package com.jaltatro.groups.adapter;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

final class ResultReadCallback extends ResponseCallback {
    
    final ViewResultAdapter adapter;

    ResultReadCallback(ViewResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final void onFailure() {
    }

    @Override
    protected final void onSuccess(final HttpResult response) {
    }
}
