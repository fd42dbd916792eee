/* Stand-in for the vendor library hdapplib (natives of com.welderex.request.repo.AppRequestNativeApi and cn.telleto.android.digitize.config.AppConfigUtil): fixed placeholder ids and keys. */
#include <jni.h>

/* The request encoding keys: requests use "dic" + soft id + jwt, responses "dic" + apk id + jwt (see libhdnclib.c). */
JNIEXPORT jstring JNICALL Java_com_welderex_request_repo_AppRequestNativeApi_getsoftid(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "placeholder-softid");
}

JNIEXPORT jstring JNICALL Java_com_welderex_request_repo_AppRequestNativeApi_getapkid(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "placeholder-apkid");
}

JNIEXPORT jstring JNICALL Java_cn_telleto_android_digitize_config_AppConfigUtil_getaudiokey1(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "placeholder-aud1");
}

JNIEXPORT jstring JNICALL Java_cn_telleto_android_digitize_config_AppConfigUtil_getaudiokey2(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "placeholder-aud2");
}

JNIEXPORT jstring JNICALL Java_cn_telleto_android_digitize_config_AppConfigUtil_getpicturekey1(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "placeholder-pic1");
}

JNIEXPORT jstring JNICALL Java_cn_telleto_android_digitize_config_AppConfigUtil_getpicturekey2(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "placeholder-pic2");
}
