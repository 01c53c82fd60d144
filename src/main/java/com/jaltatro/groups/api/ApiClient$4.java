package com.jaltatro.groups.api;

import java.util.HashMap;

class ApiClient$4 extends HashMap
{
    ApiClient$4( final String goodsId, final String userId)
    {
        put("ShoppingCartGoodsID", goodsId);
        put("ShoppingCartUserID", userId);
    }
}
