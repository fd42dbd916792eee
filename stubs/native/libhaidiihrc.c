/* Stand-in for the vendor handwriting recogniser haidiihrc (natives of com.welderex.ocr.api.HcrApi): points are written as "x,y;", and nothing is recognised. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL Java_com_welderex_ocr_api_HcrApi_packStroke(JNIEnv *env, jobject self, jint x, jint y) {
    char s[32];
    snprintf(s, sizeof s, "%d,%d;", x, y);
    return (*env)->NewStringUTF(env, s);
}

JNIEXPORT jstring JNICALL Java_com_welderex_ocr_api_HcrApi_recognizeStrokes(JNIEnv *env, jobject self, jint mode, jstring strokes) {
    return (*env)->NewStringUTF(env, "");
}
