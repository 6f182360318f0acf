/* Stand-in for the game's native library (the Cocos2d-x game itself, not rebuilt): it logs the
 * reward key it receives through android.util.Log, as the game's own log line would show. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_brilano_jni_WTCJNIBridge_openAppByRewardKey(JNIEnv *env, jclass bridge, jstring rewardKey)
{
    char message[256];
    const char *key = (*env)->GetStringUTFChars(env, rewardKey, NULL);
    snprintf(message, sizeof message, "openAppByRewardKey: %s", key);
    (*env)->ReleaseStringUTFChars(env, rewardKey, key);

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, message));
}
