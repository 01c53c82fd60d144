package com.jaltatro.groups.adapter;

import com.netlib.http.response.HttpResult;
import com.netlib.http.response.handler.ResponseCallback;

final class PageLoadCallback extends ResponseCallback {
    
    final TitleAdapter2 adapter;

    PageLoadCallback(TitleAdapter2 titleAdapter2) {
        this.adapter = titleAdapter2;
    }

    @Override
    protected final void onError() {
    }

    @Override
    protected final void onResult(final HttpResult response) {
    }
}
