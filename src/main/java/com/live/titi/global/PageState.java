/*
 * Lists page display states as int constants: loading, error, content and empty.
 */
package com.live.titi.global;

public interface PageState {
    int LOADING = 1;
    int ERROR = 2;
    int CONTENT = 3;
    int EMPTY = 4;
}
