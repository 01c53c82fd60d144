package com.jaltatro.groups.api;

import java.util.HashMap;

class ApiClient$5 extends HashMap
{
    ApiClient$5( final String AdMarketID, final String AdTypeName)
    {
        put("AdMarketID", AdMarketID);
        put("AdTypeName", AdTypeName);
    }
}
