/*
 * Callback the game implements to hear video ad show, failure, completion and close.
 */
package com.briteza;

public interface XmCallback {

    void  onGameAdFailed(String error);//广告错误
    void  onGameAdShow();           //广告显示
    void  onGameVideoPlayComplete();
    void  onGameAdClose();          //广告关闭


}
