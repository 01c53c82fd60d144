package com.jaltatro.groups.api;

import java.util.HashMap;

class ApiClient$2 extends HashMap
{
    ApiClient$2( final String goodsId, final String userId)
    {
        put("ShoppingCartGoodsID", goodsId);
        put("ShoppingCartUserID", userId);
    }
}
