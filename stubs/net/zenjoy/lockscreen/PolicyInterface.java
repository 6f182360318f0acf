// Stand-in for the lock screen library: what it calls when its policy should be shown.
package net.zenjoy.lockscreen;

public interface PolicyInterface {
    void onPolicy();
}
