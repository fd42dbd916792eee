/* Stand-in for the vendor request library hdnclib (natives of com.welderex.request.repo.AppNcNativeApi): a reversible request encoding and this machine's domains.
 *
 * Encoding (dcalc1 encodes, dcalc2 decodes; the server stand-in uses the same):
 *   K = UTF-8 bytes of the key string (the callers pass "dic" + context + key), n = |K|
 *   keystream ks[i] = K[i mod n] XOR (i mod 256)   (ks[i] = i mod 256 when K is empty)
 *   encoded = flags(1 byte: bit0 isGzip, bit1 isLength, bit2 isCrc) | type(1 byte)
 *             | [isLength: payload length, 4 bytes big-endian] | payload[i] XOR ks[i]
 *             | [isCrc: CRC-32 (zlib polynomial) of the plain payload, 4 bytes big-endian]
 *   dcalc2 checks the length and CRC when present (null on mismatch or on a short input), sets is_gzip[0]
 *   to the isGzip bit and returns the plain payload. is_jpeg and the type argument of dcalc2 are not used.
 * dcalc3 (database key material) = 32 lowercase hex digits: FNV-1a 64 of the five strings joined by '\n'
 *   (null as empty), with offset basis 0xcbf29ce484222325 then 0x84222325cbf29ce4.
 * Domains and DNS data: host = system property hd.server.host, else environment HD_SERVER_HOST, else "localhost";
 *   it may carry a port ("localhost:8443"); domain = host without the port. ip = hd.server.ip / HD_SERVER_IP,
 *   else "127.0.0.1". getmaindomain/getsecondarydomain return domain; getdnsdata returns
 *   {"data":{"ver":"1","host":host,"push":domain,"list":{<task>:{"v4":[ip]},...}}} (the app builds its URLs on
 *   host and resolves <task>.domain to ip).
 * getaliappid/getaliappkey return fixed placeholder strings. */
#include <stdio.h>
#include <stdint.h>
#include "hdutil.h"

static uint32_t crc32_of(const unsigned char *p, int n) {
    uint32_t c = 0xFFFFFFFFu;
    for (int i = 0; i < n; i++) {
        c ^= p[i];
        for (int k = 0; k < 8; k++) c = (c >> 1) ^ (0xEDB88320u & (0u - (c & 1)));
    }
    return ~c;
}

static void put32(unsigned char *p, uint32_t v) { p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v; }
static uint32_t get32(const unsigned char *p) { return (uint32_t) p[0] << 24 | p[1] << 16 | p[2] << 8 | p[3]; }

static void xor_key(unsigned char *p, int n, const char *k, int kn) {
    for (int i = 0; i < n; i++) p[i] ^= (unsigned char) ((kn ? k[i % kn] : 0) ^ (i & 0xFF));
}

JNIEXPORT jbyteArray JNICALL Java_com_welderex_request_repo_AppNcNativeApi_dcalc1(JNIEnv *env, jobject self, jbyteArray data,
        jint len, jstring key, jint isGzip, jint isLength, jint isCrc, jint isJpeg, jint type) {
    int kn, n = len;
    char *k = utf8_of(env, key, &kn);
    unsigned char *out = malloc(n + 10), *q = out;
    *q++ = (isGzip ? 1 : 0) | (isLength ? 2 : 0) | (isCrc ? 4 : 0);
    *q++ = (unsigned char) type;
    if (isLength) { put32(q, n); q += 4; }
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) q);
    uint32_t crc = crc32_of(q, n);
    xor_key(q, n, k, k ? kn : 0);
    q += n;
    if (isCrc) { put32(q, crc); q += 4; }
    jbyteArray res = jbytes_of(env, out, (int) (q - out));
    free(out); free(k);
    return res;
}

JNIEXPORT jbyteArray JNICALL Java_com_welderex_request_repo_AppNcNativeApi_dcalc2(JNIEnv *env, jobject self, jbyteArray data,
        jint len, jstring key, jintArray isGzip, jint type) {
    int n = len, kn;
    if (n < 2) return NULL;
    unsigned char *in = malloc(n);
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) in);
    int flags = in[0], hl = 2 + (flags & 2 ? 4 : 0), tl = flags & 4 ? 4 : 0;
    int pn = n - hl - tl;
    jbyteArray res = NULL;
    if (pn >= 0 && (!(flags & 2) || get32(in + 2) == (uint32_t) pn)) {
        char *k = utf8_of(env, key, &kn);
        xor_key(in + hl, pn, k, k ? kn : 0);
        free(k);
        if (!tl || crc32_of(in + hl, pn) == get32(in + hl + pn)) {
            jint g = flags & 1;
            (*env)->SetIntArrayRegion(env, isGzip, 0, 1, &g);
            res = jbytes_of(env, in + hl, pn);
        }
    }
    free(in);
    return res;
}

JNIEXPORT jstring JNICALL Java_com_welderex_request_repo_AppNcNativeApi_dcalc3(JNIEnv *env, jobject self,
        jstring a, jstring b, jstring c, jstring d, jstring e) {
    jstring in[5] = {a, b, c, d, e};
    uint64_t h1 = 0xcbf29ce484222325ull, h2 = 0x84222325cbf29ce4ull;
    for (int i = 0; i < 5; i++) {
        int n = 0;
        char *s = utf8_of(env, in[i], &n);
        for (int j = 0; j < n + (i < 4); j++) {
            unsigned char ch = j < n ? (unsigned char) s[j] : '\n';
            h1 = (h1 ^ ch) * 0x100000001b3ull;
            h2 = (h2 ^ ch) * 0x100000001b3ull;
        }
        free(s);
    }
    char out[33];
    snprintf(out, sizeof out, "%016llx%016llx", (unsigned long long) h1, (unsigned long long) h2);
    return (*env)->NewStringUTF(env, out);
}

/* System property prop, else environment variable var, else def. */
static jstring setting(JNIEnv *env, const char *prop, const char *var, const char *def) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID m = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring) (*env)->CallStaticObjectMethod(env, sys, m, (*env)->NewStringUTF(env, prop));
    if (v != NULL && (*env)->GetStringLength(env, v) > 0) return v;
    const char *e = getenv(var);
    return (*env)->NewStringUTF(env, e && *e ? e : def);
}

static jstring host(JNIEnv *env) { return setting(env, "hd.server.host", "HD_SERVER_HOST", "localhost"); }

/* The host without its port. */
static jstring domain(JNIEnv *env) {
    char *h = utf8_of(env, host(env), NULL), *colon = strchr(h, ':');
    if (colon) *colon = 0;
    jstring res = (*env)->NewStringUTF(env, h);
    free(h);
    return res;
}

JNIEXPORT jstring JNICALL Java_com_welderex_request_repo_AppNcNativeApi_getmaindomain(JNIEnv *env, jobject self, jint isShangdi) {
    return domain(env);
}

JNIEXPORT jstring JNICALL Java_com_welderex_request_repo_AppNcNativeApi_getsecondarydomain(JNIEnv *env, jobject self, jint isShangdi) {
    return domain(env);
}

JNIEXPORT jstring JNICALL Java_com_welderex_request_repo_AppNcNativeApi_getdnsdata(JNIEnv *env, jobject self, jint isShangdi) {
    static const char *tasks[] = {"about", "agentify", "asr", "audio", "ccms", "cdn", "cms", "coupon", "datacenter",
        "devices", "dl", "grant", "hduc", "img", "link", "log", "mall", "passport", "pay", "pkgdl", "saudio", "simg",
        "suimg", "svideo", "uc"};
    char *h = utf8_of(env, host(env), NULL), *d = utf8_of(env, domain(env), NULL);
    char *ip = utf8_of(env, setting(env, "hd.server.ip", "HD_SERVER_IP", "127.0.0.1"), NULL);
    buf_t b = {0};
    buf_str(&b, "{\"data\":{\"ver\":\"1\",\"host\":\""); buf_str(&b, h);
    buf_str(&b, "\",\"push\":\""); buf_str(&b, d); buf_str(&b, "\",\"list\":{");
    for (size_t i = 0; i < sizeof tasks / sizeof *tasks; i++) {
        if (i) buf_str(&b, ",");
        buf_str(&b, "\""); buf_str(&b, tasks[i]); buf_str(&b, "\":{\"v4\":[\""); buf_str(&b, ip); buf_str(&b, "\"]}");
    }
    buf_str(&b, "}}}");
    jstring res = jstr_of(env, b.p, b.n);
    free(b.p); free(h); free(d); free(ip);
    return res;
}

JNIEXPORT jstring JNICALL Java_com_welderex_request_repo_AppNcNativeApi_getaliappid(JNIEnv *env, jobject self, jint isShangdi) {
    return (*env)->NewStringUTF(env, "placeholder-appid");
}

JNIEXPORT jstring JNICALL Java_com_welderex_request_repo_AppNcNativeApi_getaliappkey(JNIEnv *env, jobject self, jint isShangdi) {
    return (*env)->NewStringUTF(env, "placeholder-appkey");
}
