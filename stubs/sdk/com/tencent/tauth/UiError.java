package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's UiError (a sign-in/share service, which can't be had here): the error
 * a QQ request ended with. The app reads none of its fields.
 */
public class UiError {
}
