package com.ralvovio.demo

/** Posted when the user signs in (User) or out (None). */
enum class SignStatus {
    None, User
}
