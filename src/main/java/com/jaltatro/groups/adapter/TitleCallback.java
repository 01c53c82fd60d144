package com.jaltatro.groups.adapter;

// TitleAdapter 中保留的回调字段类型（未被调用）
interface TitleCallback {
}
