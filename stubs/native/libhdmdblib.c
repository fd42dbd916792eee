/* Stand-in for the vendor lexicon library hdmdblib (natives of com.welderex.ciku.BaseDaoLocalDict): a plain-text lexicon store.
 *
 * Lexicon file (assets/ciku/<name>.adgz, converted as is into files/data/<name>), UTF-8 text:
 *   first line   "#adict <mode>"; later lines starting with '#' and empty lines are skipped
 *   record line  key TAB uwid TAB value
 * mode says what a record's bytes are (searchByKey / searchByUwid):
 *   line  the whole line "key\tuwid\tvalue" (no shipped lexicon; the app's readers take the bare value)
 *   ints  value = uwids separated by spaces or commas, returned as 4-byte big-endian ints (.sugg/.index)
 *   text  value with \n \t \\ and \xHH (one byte) unescaped, returned as bytes (.dict JSON headers, .ui_resources, comma lists,
 *         .image PNGs ...)
 * Dictionaries are held by the dictId the callers pass; the flags/seed and type arguments are not used. */
#include <pthread.h>
#include <stdio.h>
#include "hdutil.h"

enum { M_LINE, M_INTS, M_TEXT };
typedef struct { char *key, *uw, *val; int uwid, vlen; } rec_t;
typedef struct dict { int id, mode, n; char *data; rec_t *recs; struct dict *next; } dict_t;

static dict_t *dicts;
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;

static char *read_file(const char *path, long *len) {
    FILE *f = fopen(path, "rb");
    if (!f) return NULL;
    fseek(f, 0, SEEK_END);
    long n = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *p = malloc(n + 1);
    if (fread(p, 1, n, f) != (size_t) n) { free(p); p = NULL; }
    else p[n] = 0;
    fclose(f);
    if (len) *len = n;
    return p;
}

static int mode_of(const char *data) {
    if (strncmp(data, "#adict ", 7) != 0) return -1;
    if (strncmp(data + 7, "line", 4) == 0) return M_LINE;
    if (strncmp(data + 7, "ints", 4) == 0) return M_INTS;
    if (strncmp(data + 7, "text", 4) == 0) return M_TEXT;
    return -1;
}

static void free_dict(dict_t *d) {
    if (d->mode == M_INTS) for (int i = 0; i < d->n; i++) free(d->recs[i].val);
    free(d->recs);
    free(d->data);
    free(d);
}

static dict_t *parse(const char *path) {
    char *data = read_file(path, NULL);
    if (!data) return NULL;
    int mode = mode_of(data);
    if (mode < 0) { free(data); return NULL; }
    dict_t *d = calloc(1, sizeof(dict_t));
    d->mode = mode;
    d->data = data;
    int cap = 0;
    for (char *line = data; line && *line; ) {
        char *end = strchr(line, '\n');
        if (end) *end = 0;
        char *t1 = line[0] == '#' ? NULL : strchr(line, '\t');
        char *t2 = t1 ? strchr(t1 + 1, '\t') : NULL;
        if (t2) {
            *t1 = 0; *t2 = 0;
            char *val = t2 + 1;
            int vlen = (int) strlen(val);
            if (vlen && val[vlen - 1] == '\r') val[--vlen] = 0;
            if (mode == M_INTS) {
                unsigned char *out = malloc(vlen * 2 + 4);
                int k = 0;
                for (char *s = val; *s; ) {
                    if ((*s >= '0' && *s <= '9') || *s == '-') {
                        unsigned int v = (unsigned int) strtol(s, &s, 10);
                        out[k++] = v >> 24; out[k++] = v >> 16; out[k++] = v >> 8; out[k++] = v;
                    } else s++;
                }
                val = (char *) out;
                vlen = k;
            } else if (mode == M_TEXT) {
                int k = 0;
                for (int i = 0; i < vlen; i++) {
                    if (val[i] == '\\' && i + 1 < vlen) {
                        char c = val[++i];
                        if (c == 'x' && i + 2 < vlen) { char hex[3] = { val[i + 1], val[i + 2], 0 }; val[k++] = (char) strtol(hex, NULL, 16); i += 2; continue; }
                        val[k++] = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c;
                    } else val[k++] = val[i];
                }
                vlen = k;
            }
            if (d->n == cap) { cap = cap ? cap * 2 : 64; d->recs = realloc(d->recs, cap * sizeof(rec_t)); }
            d->recs[d->n++] = (rec_t) { line, t1 + 1, val, atoi(t1 + 1), vlen };
        }
        line = end ? end + 1 : NULL;
    }
    return d;
}

static dict_t *find(int id) {
    for (dict_t *d = dicts; d; d = d->next) if (d->id == id) return d;
    return NULL;
}

static jbyteArray rec_bytes(JNIEnv *env, dict_t *d, rec_t *r) {
    if (d->mode != M_LINE) return jbytes_of(env, r->val, r->vlen);
    buf_t b = {0};
    buf_str(&b, r->key); buf_str(&b, "\t"); buf_str(&b, r->uw); buf_str(&b, "\t"); buf_add(&b, r->val, r->vlen);
    jbyteArray a = jbytes_of(env, b.p, b.n);
    free(b.p);
    return a;
}

/* Tab-joined uwids of the records whose key is key; 0 when there is none. */
static int same_keys(dict_t *d, const char *key, int klen, buf_t *b) {
    int found = 0;
    char num[16];
    for (int i = 0; i < d->n; i++) {
        rec_t *r = &d->recs[i];
        if ((int) strlen(r->key) == klen && memcmp(r->key, key, klen) == 0) {
            if (found++) buf_str(b, "\t");
            snprintf(num, sizeof num, "%d", r->uwid);
            buf_str(b, num);
        }
    }
    return found;
}

/* Called as loadADict(type, dictId, path, flags) by DaoAppLocalDict and LexiconSearcher: returns dictId, or -1. */
JNIEXPORT jint JNICALL Java_com_welderex_ciku_BaseDaoLocalDict_loadADict(JNIEnv *env, jobject self, jint type, jint id, jstring path, jint flags) {
    char *p = utf8_of(env, path, NULL);
    dict_t *d = p ? parse(p) : NULL;
    free(p);
    if (!d) return -1;
    d->id = id;
    pthread_mutex_lock(&mu);
    for (dict_t **pp = &dicts; *pp; pp = &(*pp)->next)
        if ((*pp)->id == id) { dict_t *old = *pp; *pp = old->next; free_dict(old); break; }
    d->next = dicts;
    dicts = d;
    pthread_mutex_unlock(&mu);
    return id;
}

JNIEXPORT void JNICALL Java_com_welderex_ciku_BaseDaoLocalDict_releaseADict(JNIEnv *env, jobject self, jint id) {
    pthread_mutex_lock(&mu);
    for (dict_t **pp = &dicts; *pp; pp = &(*pp)->next)
        if ((*pp)->id == id) { dict_t *old = *pp; *pp = old->next; free_dict(old); break; }
    pthread_mutex_unlock(&mu);
}

/* Copies a lexicon file (.adgz as shipped) to its data path if its header is valid: 0, or -1. */
JNIEXPORT jint JNICALL Java_com_welderex_ciku_BaseDaoLocalDict_convertADict(JNIEnv *env, jobject self, jint type, jstring from, jstring to, jint flags) {
    char *src = utf8_of(env, from, NULL), *dst = utf8_of(env, to, NULL);
    long n = 0;
    char *data = src ? read_file(src, &n) : NULL;
    int rc = -1;
    if (data && dst && mode_of(data) >= 0) {
        FILE *f = fopen(dst, "wb");
        if (f) { rc = fwrite(data, 1, n, f) == (size_t) n ? 0 : -1; if (fclose(f)) rc = -1; }
    }
    free(data); free(src); free(dst);
    return rc;
}

JNIEXPORT jbyteArray JNICALL Java_com_welderex_ciku_BaseDaoLocalDict_searchByUwid(JNIEnv *env, jobject self, jint id, jint uwid) {
    jbyteArray res = NULL;
    pthread_mutex_lock(&mu);
    dict_t *d = find(id);
    for (int i = 0; d && i < d->n; i++)
        if (d->recs[i].uwid == uwid) { res = rec_bytes(env, d, &d->recs[i]); break; }
    pthread_mutex_unlock(&mu);
    return res;
}

/* The key of the record with this uwid. */
JNIEXPORT jbyteArray JNICALL Java_com_welderex_ciku_BaseDaoLocalDict_searchByUwidForKey(JNIEnv *env, jobject self, jint id, jint uwid) {
    jbyteArray res = NULL;
    pthread_mutex_lock(&mu);
    dict_t *d = find(id);
    for (int i = 0; d && i < d->n; i++)
        if (d->recs[i].uwid == uwid) { res = jbytes_of(env, d->recs[i].key, (int) strlen(d->recs[i].key)); break; }
    pthread_mutex_unlock(&mu);
    return res;
}

JNIEXPORT jbyteArray JNICALL Java_com_welderex_ciku_BaseDaoLocalDict_searchByKey(JNIEnv *env, jobject self, jint id, jstring jkey) {
    int klen;
    char *key = utf8_of(env, jkey, &klen);
    jbyteArray res = NULL;
    pthread_mutex_lock(&mu);
    dict_t *d = key ? find(id) : NULL;
    for (int i = 0; d && i < d->n; i++)
        if (strcmp(d->recs[i].key, key) == 0) { res = rec_bytes(env, d, &d->recs[i]); break; }
    pthread_mutex_unlock(&mu);
    free(key);
    return res;
}

/* All distinct keys, tab-joined (the callers pass Int.MAX_VALUE as id). */
JNIEXPORT jbyteArray JNICALL Java_com_welderex_ciku_BaseDaoLocalDict_searchForKeys(JNIEnv *env, jobject self, jint id, jint uwid) {
    jbyteArray res = NULL;
    buf_t b = {0};
    pthread_mutex_lock(&mu);
    dict_t *d = find(id);
    for (int i = 0; d && i < d->n; i++) {
        int seen = 0;
        for (int j = 0; j < i && !seen; j++) seen = strcmp(d->recs[j].key, d->recs[i].key) == 0;
        if (seen) continue;
        if (b.n) buf_str(&b, "\t");
        buf_str(&b, d->recs[i].key);
    }
    if (b.n) res = jbytes_of(env, b.p, b.n);
    pthread_mutex_unlock(&mu);
    free(b.p);
    return res;
}

/* Tab-joined uwids of the records with this key, or null. */
JNIEXPORT jstring JNICALL Java_com_welderex_ciku_BaseDaoLocalDict_searchForSameKeys(JNIEnv *env, jobject self, jint id, jstring jkey) {
    int klen;
    char *key = utf8_of(env, jkey, &klen);
    buf_t b = {0};
    jstring res = NULL;
    pthread_mutex_lock(&mu);
    dict_t *d = key ? find(id) : NULL;
    if (d && same_keys(d, key, klen, &b)) res = jstr_of(env, b.p, b.n);
    pthread_mutex_unlock(&mu);
    free(key); free(b.p);
    return res;
}

#define CONT(c) (((c) & 0xC0) == 0x80)

/* Tap lookup: uwids (tab-joined, longest key first) of the words that run across the tap, i.e. whose key is
 * a (possibly empty) end of `left` followed by a non-empty start of `right`; null when none. */
JNIEXPORT jbyteArray JNICALL Java_com_welderex_ciku_BaseDaoLocalDict_clickCnMatch(JNIEnv *env, jobject self, jint id, jstring jleft, jstring jright) {
    int ll = 0, rl = 0;
    char *left = utf8_of(env, jleft, &ll), *right = utf8_of(env, jright, &rl);
    buf_t b = {0};
    jbyteArray res = NULL;
    pthread_mutex_lock(&mu);
    dict_t *d = find(id);
    int maxk = 0;
    for (int i = 0; d && i < d->n; i++) { int k = (int) strlen(d->recs[i].key); if (k > maxk) maxk = k; }
    for (int len = maxk; d && right && len > 0; len--) {
        for (int i = 0; i < d->n; i++) {
            rec_t *r = &d->recs[i];
            if ((int) strlen(r->key) != len || r->uwid <= 0) continue;
            int hit = 0;
            for (int a = 0; a < len && !hit; a++) {
                if (CONT((unsigned char) r->key[a])) continue;
                hit = a <= ll && len - a <= rl && memcmp(left + ll - a, r->key, a) == 0
                      && memcmp(right, r->key + a, len - a) == 0;
            }
            if (!hit) continue;
            char num[16];
            snprintf(num, sizeof num, "%d", r->uwid);
            if (b.n) buf_str(&b, "\t");
            buf_str(&b, num);
        }
    }
    if (b.n) res = jbytes_of(env, b.p, b.n);
    pthread_mutex_unlock(&mu);
    free(left); free(right); free(b.p);
    return res;
}

static void json_str(buf_t *b, const char *s, int n) {
    buf_str(b, "\"");
    for (int i = 0; i < n; i++) {
        if (s[i] == '"' || s[i] == '\\') buf_str(b, "\\");
        if (s[i] == '\t') { buf_str(b, "\\t"); continue; }
        buf_add(b, s + i, 1);
    }
    buf_str(b, "\"");
}

/* Word split: longest keys from the left, as [{"word":key,"content":"uwid\tuwid"}, ...]; text no key matches is skipped. */
JNIEXPORT jstring JNICALL Java_com_welderex_ciku_BaseDaoLocalDict_querySplit(JNIEnv *env, jobject self, jint id, jstring jquery) {
    int ql = 0;
    char *q = utf8_of(env, jquery, &ql);
    buf_t b = {0};
    buf_str(&b, "[");
    pthread_mutex_lock(&mu);
    dict_t *d = find(id);
    int items = 0;
    for (int pos = 0; d && q && pos < ql; ) {
        int best = 0;
        for (int i = 0; i < d->n; i++) {
            int k = (int) strlen(d->recs[i].key);
            if (d->recs[i].uwid > 0 && k > best && k <= ql - pos && memcmp(q + pos, d->recs[i].key, k) == 0
                && (pos + k == ql || !CONT((unsigned char) q[pos + k]))) best = k;
        }
        if (best) {
            buf_t u = {0};
            same_keys(d, q + pos, best, &u);
            buf_str(&b, items++ ? ",{\"word\":" : "{\"word\":");
            json_str(&b, q + pos, best);
            buf_str(&b, ",\"content\":");
            json_str(&b, u.p, u.n);
            buf_str(&b, "}");
            free(u.p);
            pos += best;
        } else {
            do pos++; while (pos < ql && CONT((unsigned char) q[pos]));
        }
    }
    pthread_mutex_unlock(&mu);
    buf_str(&b, "]");
    jstring res = jstr_of(env, b.p, b.n);
    free(q); free(b.p);
    return res;
}
