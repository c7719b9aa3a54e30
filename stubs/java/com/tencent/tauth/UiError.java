// Stand-in for the Tencent QQ sign-in SDK: an error handed to IUiListener.onError (never made here).
package com.tencent.tauth;

public class UiError {
}
