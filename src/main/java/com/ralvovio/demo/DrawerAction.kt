package com.ralvovio.demo

/** Posted on "toggle_drawer". */
enum class DrawerAction {
    Open
}
