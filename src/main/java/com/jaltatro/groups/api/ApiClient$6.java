package com.jaltatro.groups.api;

import java.util.HashMap;

class ApiClient$6 extends HashMap
{
    ApiClient$6( final int catalog, final int id, final int pageIndex, final int pageSize)
    {
        put("catalog", catalog);
        put("id", id);
        put("pageIndex", pageIndex);
        put("pageSize", pageSize);
    }
}
