/*
 * XMggADMan never calls onCompleteAward and always passes false to onClose.
 */
package com.syrivio.xmintface;

/**
 * Ad events, for rendered ads and the reward video.
 */
public interface ChGgListener {
    void onGgShow();
    void onFailed(String errMsg);
    void onClick();
    void onCompleteAward();
    void onClose(boolean isVideoFinish);
}
