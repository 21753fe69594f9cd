package com.ralvovio.presentation.bean

/** The reply of a call whose body carries nothing that the app reads. */
class Response
