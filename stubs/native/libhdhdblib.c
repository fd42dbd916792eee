/* Stand-in for the vendor HDB library hdhdblib (natives of com.welderex.ciku.DaoAppHdb and com.welderex.framework.repo.lexicon.dao.DaoAppLocalHdb): a plain-text HDB store, no render engine.
 *
 * HDB file (files/data/<name>, copied from assets/hdb/), UTF-8 text:
 *   first line "#hdb <version>"; later lines starting with '#' and empty lines are skipped
 *   stroke TAB key TAB value      getstrokedata(key): value ("vectors\torder"), \t \n \\ unescaped
 *   res    TAB name TAB value     getresdatabyfilename(name), same escapes
 *   audio  TAB name TAB value     getaudiodatabyfileName(name), same escapes
 *   word   TAB key TAB uwid TAB pinyin TAB exp
 *                                 getsuggestionsbykey(prefix): AppHdbDictWord (key, realKey, name, uwid, pinyin, exp,
 *                                 wordType 2) of the words whose key starts with prefix;
 *                                 getsuggestionsbywordclick: the longest word of the sentence covering the clicked byte
 * A patch path is read the same way when given. Lookups search every loaded HDB. The render calls draw nothing:
 * initrender, execevent and goback return -1; gushiwen slices and secondary participles are empty lists. */
#include <pthread.h>
#include <stdio.h>
#include "hdutil.h"

typedef struct { char *sec, *key, *val; int vlen; } hrec_t;
typedef struct hdb { int id, version, patch_version, n; char *data[2]; hrec_t *recs; struct hdb *next; } hdb_t;

static hdb_t *hdbs;
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;

/* Reads one HDB file into h: its version, or -1 when it is missing or has no header. */
static int read_hdb(hdb_t *h, int slot, const char *path, int *cap) {
    FILE *f = fopen(path, "rb");
    if (!f) return -1;
    fseek(f, 0, SEEK_END);
    long n = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *data = malloc(n + 1);
    long got = (long) fread(data, 1, n, f);
    fclose(f);
    data[got] = 0;
    if (got != n || strncmp(data, "#hdb ", 5) != 0) { free(data); return -1; }
    h->data[slot] = data;
    for (char *line = data; line && *line; ) {
        char *end = strchr(line, '\n');
        if (end) *end = 0;
        char *t1 = line[0] == '#' ? NULL : strchr(line, '\t');
        char *t2 = t1 ? strchr(t1 + 1, '\t') : NULL;
        if (t2) {
            *t1 = 0; *t2 = 0;
            char *v = t2 + 1;
            int k = 0, vl = (int) strlen(v);
            if (vl && v[vl - 1] == '\r') v[--vl] = 0;
            if (strcmp(line, "word") != 0) {
                for (int i = 0; i < vl; i++) {
                    if (v[i] == '\\' && i + 1 < vl) { char c = v[++i]; v[k++] = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c; }
                    else v[k++] = v[i];
                }
                vl = k;
            }
            if (h->n == *cap) { *cap = *cap ? *cap * 2 : 64; h->recs = realloc(h->recs, *cap * sizeof(hrec_t)); }
            h->recs[h->n++] = (hrec_t) { line, t1 + 1, v, vl };
        }
        line = end ? end + 1 : NULL;
    }
    return atoi(data + 5);
}

static void free_hdb(hdb_t *h) { free(h->data[0]); free(h->data[1]); free(h->recs); free(h); }

static void drop(int id) {
    for (hdb_t **pp = &hdbs; *pp; pp = &(*pp)->next)
        if ((*pp)->id == id) { hdb_t *old = *pp; *pp = old->next; free_hdb(old); return; }
}

#define L(name) Java_com_welderex_framework_repo_lexicon_dao_DaoAppLocalHdb_##name

JNIEXPORT jboolean JNICALL L(load_1hdb)(JNIEnv *env, jobject self, jint id, jstring path, jstring patch) {
    char *p = utf8_of(env, path, NULL), *pp = utf8_of(env, patch, NULL);
    hdb_t *h = calloc(1, sizeof(hdb_t));
    int cap = 0;
    h->id = id;
    h->version = p ? read_hdb(h, 0, p, &cap) : -1;
    h->patch_version = pp ? read_hdb(h, 1, pp, &cap) : -1;
    free(p); free(pp);
    if (h->version < 0) { free_hdb(h); return JNI_FALSE; }
    pthread_mutex_lock(&mu);
    drop(id);
    h->next = hdbs;
    hdbs = h;
    pthread_mutex_unlock(&mu);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL L(release_1hdb)(JNIEnv *env, jobject self, jint id) {
    pthread_mutex_lock(&mu);
    drop(id);
    pthread_mutex_unlock(&mu);
}

static int version_of(int id, int patch) {
    int v = -1;
    pthread_mutex_lock(&mu);
    for (hdb_t *h = hdbs; h; h = h->next) if (h->id == id) v = patch ? h->patch_version : h->version;
    pthread_mutex_unlock(&mu);
    return v;
}

JNIEXPORT jint JNICALL L(get_1hdb_1version)(JNIEnv *env, jobject self, jint id) { return version_of(id, 0); }
JNIEXPORT jint JNICALL L(get_1hdb_1patch_1version)(JNIEnv *env, jobject self, jint id) { return version_of(id, 1); }

#define H(name) Java_com_welderex_ciku_DaoAppHdb_##name

/* Value bytes of the first record of section sec with this key, or null. */
static jbyteArray lookup(JNIEnv *env, const char *sec, jstring jkey) {
    char *key = utf8_of(env, jkey, NULL);
    jbyteArray res = NULL;
    pthread_mutex_lock(&mu);
    for (hdb_t *h = key ? hdbs : NULL; h && !res; h = h->next)
        for (int i = 0; i < h->n && !res; i++)
            if (strcmp(h->recs[i].sec, sec) == 0 && strcmp(h->recs[i].key, key) == 0) res = jbytes_of(env, h->recs[i].val, h->recs[i].vlen);
    pthread_mutex_unlock(&mu);
    free(key);
    return res;
}

JNIEXPORT jbyteArray JNICALL H(getstrokedata)(JNIEnv *env, jobject self, jstring key) { return lookup(env, "stroke", key); }
JNIEXPORT jbyteArray JNICALL H(getresdatabyfilename)(JNIEnv *env, jobject self, jstring name) { return lookup(env, "res", name); }
JNIEXPORT jbyteArray JNICALL H(getaudiodatabyfileName)(JNIEnv *env, jobject self, jstring name) { return lookup(env, "audio", name); }

static void set_str(JNIEnv *env, jclass c, jobject o, const char *field, const char *s, int n) {
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, field, "Ljava/lang/String;"), jstr_of(env, s, n));
}

/* An AppHdbDictWord from a word record (value "uwid\tpinyin\texp"). */
static jobject word_of(JNIEnv *env, hrec_t *r) {
    jclass c = (*env)->FindClass(env, "com/welderex/ciku/AppHdbDictWord");
    jobject o = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    char *py = strchr(r->val, '\t'), *exp = py ? strchr(py + 1, '\t') : NULL;
    int kl = (int) strlen(r->key);
    set_str(env, c, o, "key", r->key, kl);
    set_str(env, c, o, "realKey", r->key, kl);
    set_str(env, c, o, "name", r->key, kl);
    if (py) set_str(env, c, o, "pinyin", py + 1, exp ? (int) (exp - py - 1) : (int) strlen(py + 1));
    if (exp) set_str(env, c, o, "exp", exp + 1, (int) strlen(exp + 1));
    (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "uwid", "I"), atoi(r->val));
    (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "wordType", "I"), 2);
    return o;
}

static jobject new_list(JNIEnv *env, jmethodID *add) {
    jclass c = (*env)->FindClass(env, "java/util/ArrayList");
    *add = (*env)->GetMethodID(env, c, "add", "(Ljava/lang/Object;)Z");
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

JNIEXPORT jobject JNICALL H(getsuggestionsbykey)(JNIEnv *env, jobject self, jstring jkey, jint mode) {
    int kl = 0;
    char *key = utf8_of(env, jkey, &kl);
    jmethodID add;
    jobject list = new_list(env, &add);
    pthread_mutex_lock(&mu);
    for (hdb_t *h = key ? hdbs : NULL; h; h = h->next)
        for (int i = 0; i < h->n; i++)
            if (strcmp(h->recs[i].sec, "word") == 0 && strncmp(h->recs[i].key, key, kl) == 0)
                (*env)->CallBooleanMethod(env, list, add, word_of(env, &h->recs[i]));
    pthread_mutex_unlock(&mu);
    free(key);
    return list;
}

JNIEXPORT jobject JNICALL H(getsuggestionsbywordclick)(JNIEnv *env, jobject self, jstring sentence, jint byteLength, jint pos) {
    int sl = 0;
    char *s = utf8_of(env, sentence, &sl);
    hrec_t *best = NULL;
    int bestLen = 0;
    pthread_mutex_lock(&mu);
    for (hdb_t *h = s ? hdbs : NULL; h; h = h->next)
        for (int i = 0; i < h->n; i++) {
            hrec_t *r = &h->recs[i];
            int k = (int) strlen(r->key);
            if (strcmp(r->sec, "word") != 0 || k <= bestLen) continue;
            for (int st = pos - k + 1 < 0 ? 0 : pos - k + 1; st <= pos && st + k <= sl; st++)
                if (memcmp(s + st, r->key, k) == 0) { best = r; bestLen = k; break; }
        }
    jobject res = best ? word_of(env, best) : NULL;
    pthread_mutex_unlock(&mu);
    free(s);
    return res;
}

JNIEXPORT jobject JNICALL H(getgushiwendata)(JNIEnv *env, jobject self) { jmethodID add; return new_list(env, &add); }
JNIEXPORT jobject JNICALL H(secondaryparticipleSentence)(JNIEnv *env, jobject self, jint uwid) { jmethodID add; return new_list(env, &add); }

JNIEXPORT void JNICALL H(enableisjapanesedict)(JNIEnv *env, jobject self, jint on) {}
JNIEXPORT void JNICALL H(enablesmartwordscan)(JNIEnv *env, jobject self, jint on) {}
JNIEXPORT void JNICALL H(setschoolage)(JNIEnv *env, jobject self, jint grade) {}
JNIEXPORT void JNICALL H(setlangfilter)(JNIEnv *env, jobject self, jint lang1, jint lang2) {}
JNIEXPORT void JNICALL H(loadwordbyuwid)(JNIEnv *env, jobject self, jint uwid, jint sourceId, jint dictId) {}
JNIEXPORT void JNICALL H(resumeattachview)(JNIEnv *env, jobject self, jobject view) {}
JNIEXPORT void JNICALL H(dispatchtouchevent)(JNIEnv *env, jobject self, jint x, jint y, jint mode) {}
JNIEXPORT jint JNICALL H(execevent)(JNIEnv *env, jobject self, jint uwid, jint anid, jint mode) { return -1; }
JNIEXPORT jint JNICALL H(goback)(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT void JNICALL H(initnativeenv)(JNIEnv *env, jobject self) {}
JNIEXPORT jint JNICALL H(initrender)(JNIEnv *env, jobject self, jobject view, jint screenHeight, jint grade) { return -1; }
JNIEXPORT void JNICALL H(releaserender)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL H(resetrender)(JNIEnv *env, jobject self) {}
