package com.jaltatro.groups.app;

/** What owns a ToastThread: the part of the app that started it. */
interface AppOwner {
}
