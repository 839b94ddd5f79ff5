/* Stand-in for the native library nmjni of ws.Nmjni: ICU transforms do the work. */
#include <stdlib.h>
#include <unicode/ustring.h>
#include <unicode/utrans.h>
#include "conf.h"

/* the conf's FLAG=transform lines; n is -1 while there is no conf */
static int n = -1, flag[32];
static char id[32][128];
static UTransliterator *trans[32];

static void drop(void) {
    while (n > 0)
        utrans_close(trans[--n]);
    n = -1;
}

JNIEXPORT jboolean JNICALL Java_ws_Nmjni_initialize(JNIEnv *env, jobject self, jstring path) {
    FILE *f = open_conf(env, path);
    UErrorCode e = U_ZERO_ERROR;
    UChar u[128];
    if (!f)
        return JNI_FALSE;
    drop();
    for (n = 0; n < 32 && fscanf(f, "%d=%127s", &flag[n], id[n]) == 2; n++)
        trans[n] = utrans_openU(u_uastrcpy(u, id[n]), -1, UTRANS_FORWARD, NULL, 0, NULL, &e);
    fclose(f);
    if (U_FAILURE(e))
        drop();
    return n >= 0;
}

JNIEXPORT jstring JNICALL Java_ws_Nmjni_doNormalize(JNIEnv *env, jobject self, jstring s, jint flags) {
    if (n < 0)
        return NULL;
    int32_t len = (*env)->GetStringLength(env, s), limit, cap;
    UChar *buf = malloc(len * sizeof *buf + 1);
    UErrorCode e = U_ZERO_ERROR;
    int dbg = debug(env, self);
    (*env)->GetStringRegion(env, s, 0, len, buf);
    if (dbg)
        fprintf(stderr, "nm: flags %d:", flags);
    for (int i = 0; i < n; i++)
        if (flags & flag[i]) {
            /* no transform here more than quadruples the text */
            buf = realloc(buf, (cap = 4 * len + 16) * sizeof *buf);
            limit = len;
            utrans_transUChars(trans[i], buf, &len, cap, 0, &limit, &e);
            if (dbg)
                fprintf(stderr, " %s", id[i]);
        }
    if (dbg)
        fprintf(stderr, "\n");
    jstring r = (*env)->NewString(env, buf, len);
    free(buf);
    return r;
}

JNIEXPORT void JNICALL Java_ws_Nmjni_finalize(JNIEnv *env, jobject self) {
    drop();
}
