/* Stand-in for the vendor library hdhublib (natives of com.welderex.framework.repo.config.AppNativeApi): accepts no signature, reports no debugger, gives placeholder keys.
 * The tokens are 16 ASCII characters because the Java side uses them as AES-128 keys. */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_welderex_framework_repo_config_AppNativeApi_issignaturevalid(JNIEnv *env, jobject self, jstring token) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_welderex_framework_repo_config_AppNativeApi_isdebuggerattachedbyptrace(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_welderex_framework_repo_config_AppNativeApi_getaliauthtoken(JNIEnv *env, jobject self, jint atypeId) {
    return (*env)->NewStringUTF(env, "placeholder-authtoken");
}

JNIEXPORT jstring JNICALL Java_com_welderex_framework_repo_config_AppNativeApi_getaliappkey(JNIEnv *env, jobject self, jint isShangdi, jint lang) {
    return (*env)->NewStringUTF(env, "placeholder-appkey");
}

JNIEXPORT jstring JNICALL Java_com_welderex_framework_repo_config_AppNativeApi_getxfyunappid(JNIEnv *env, jobject self, jint atypeId) {
    return (*env)->NewStringUTF(env, "placeholder-appid");
}

JNIEXPORT jstring JNICALL Java_com_welderex_framework_repo_config_AppNativeApi_getlogtoken(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "placeholder-log1");
}

JNIEXPORT jstring JNICALL Java_com_welderex_framework_repo_config_AppNativeApi_getsharetoken(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "placeholder-shr1");
}

JNIEXPORT jstring JNICALL Java_com_welderex_framework_repo_config_AppNativeApi_getdatatoken(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "placeholder-dat1");
}
