package com.brilano.zensdk;

/**
 * What the SDK asks of the game's activity.
 */
public interface ZenGameListener {
    void runOnJavaThread(Runnable runnable);

    void beforeProcessTerminate();
}
