/* Stand-in for the vendor speech library hdlib (natives of com.welderex.tools.WelderexAsrTool): no engine, so nothing is encoded or recognised. */
#include <jni.h>

#define F(name) Java_com_welderex_tools_WelderexAsrTool_##name

/* -1: the engine is not available (only 0 counts as success). */
JNIEXPORT jint JNICALL F(asrInitClient)(JNIEnv *env, jobject self, jstring atype, jstring ver, jstring cid, jstring ts, jint salt) { return -1; }
JNIEXPORT jint JNICALL F(asrReleaseClient)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jbyteArray JNICALL F(decodeServerData)(JNIEnv *env, jobject self, jbyteArray data, jint len, jstring ts) { return NULL; }
JNIEXPORT jobject JNICALL F(decodeWebSocketData)(JNIEnv *env, jobject self, jbyteArray content) { return NULL; }
JNIEXPORT jbyteArray JNICALL F(encodeAudioData)(JNIEnv *env, jobject self, jint asrmode, jint datamode, jbyteArray data, jint len,
        jstring ts, jstring datas, jstring desc) { return NULL; }
JNIEXPORT jobject JNICALL F(encodeWebSocketData)(JNIEnv *env, jobject self, jbyteArray content) { return NULL; }
JNIEXPORT jstring JNICALL F(getWebSocketTicket)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL F(initWebSocketCk)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, ""); }
