package com.jaltatro.groups.app;

/** What owns a StartupThread: the part of the app that started it. */
interface AppOwner {
}
