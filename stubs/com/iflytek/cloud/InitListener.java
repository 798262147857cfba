// Stand-in for iFlytek's com.iflytek.cloud.InitListener (SDK not served): told the engine's
// start-up code.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
