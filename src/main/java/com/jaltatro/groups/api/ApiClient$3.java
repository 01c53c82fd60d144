package com.jaltatro.groups.api;

import java.util.HashMap;

class ApiClient$3 extends HashMap
{
    ApiClient$3( final String ShoppingCartID, final String goodsId, final String goodsCount, final String userId)
    {
        put("ShoppingCartID", ShoppingCartID);
        put("ShoppingCartGoodsID", goodsId);
        put("ShoppingCartGoodsCount", goodsCount);
        put("ShoppingCartUserID", userId);
    }
}
