package com.jaltatro.groups.api;

import java.util.HashMap;

class ApiClient$1 extends HashMap
{
    ApiClient$1()
    {
        put("LoginType", "normalUser");
        put("name", "13800000000");
        put("Password", "YOUR_PASSWORD");
    }
}
