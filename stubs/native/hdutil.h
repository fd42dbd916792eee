/* Helpers shared by the native-library stand-ins (lib*.c): Java String <-> UTF-8 bytes, byte arrays. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* Standard UTF-8 bytes of s (String.getBytes("UTF-8")), malloc'd and NUL-terminated; NULL for null. */
static inline char *utf8_of(JNIEnv *env, jstring s, int *len) {
    if (s == NULL) return NULL;
    jclass c = (*env)->GetObjectClass(env, s);
    jmethodID m = (*env)->GetMethodID(env, c, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray b = (jbyteArray) (*env)->CallObjectMethod(env, s, m, (*env)->NewStringUTF(env, "UTF-8"));
    int n = (*env)->GetArrayLength(env, b);
    char *p = malloc(n + 1);
    (*env)->GetByteArrayRegion(env, b, 0, n, (jbyte *) p);
    p[n] = 0;
    if (len) *len = n;
    return p;
}

static inline jbyteArray jbytes_of(JNIEnv *env, const void *p, int len) {
    jbyteArray b = (*env)->NewByteArray(env, len);
    if (len > 0) (*env)->SetByteArrayRegion(env, b, 0, len, (const jbyte *) p);
    return b;
}

/* new String(p[0..len), "UTF-8"); NULL for a NULL p. */
static inline jstring jstr_of(JNIEnv *env, const char *p, int len) {
    if (p == NULL) return NULL;
    jclass c = (*env)->FindClass(env, "java/lang/String");
    jmethodID m = (*env)->GetMethodID(env, c, "<init>", "([BLjava/lang/String;)V");
    return (jstring) (*env)->NewObject(env, c, m, jbytes_of(env, p, len), (*env)->NewStringUTF(env, "UTF-8"));
}

/* A growable byte buffer. */
typedef struct { char *p; int n, cap; } buf_t;

static inline void buf_add(buf_t *b, const void *p, int n) {
    if (b->n + n + 1 > b->cap) {
        b->cap = (b->n + n + 1) * 2;
        b->p = realloc(b->p, b->cap);
    }
    memcpy(b->p + b->n, p, n);
    b->n += n;
    b->p[b->n] = 0;
}

static inline void buf_str(buf_t *b, const char *s) { buf_add(b, s, (int) strlen(s)); }
