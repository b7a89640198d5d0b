/*
 * Callback the game implements for the outcome of the SDK exit flow: exit or cancel.
 */
package com.briteza;

public interface pExitGame {

    void  exit();
    void  cancel();


}
