package com.jaltatro.groups.adapter;

import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

final class PageLoadCallback extends ResponseCallback {
    
    final TitleAdapter2 adapter;

    PageLoadCallback(TitleAdapter2 titleAdapter2) {
        this.adapter = titleAdapter2;
    }

    @Override
    protected final void onFailure() {
    }

    @Override
    protected final void onSuccess(final HttpResult response) {
    }
}
