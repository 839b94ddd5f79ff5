/* Stand-in for the native library wsjni of ws.Wsjni: ICU's word break iterator finds the words. */
#include <stdlib.h>
#include <unicode/ubrk.h>
#include <unicode/uchar.h>
#include "conf.h"

#define WS(name) JNIEXPORT jobject JNICALL Java_ws_Wsjni_ws_1##name

enum { JOINED, WORDS, WORD_TAGS };
/* tag of each hundred of ICU's word rule status */
static const char *tags[] = {"other", "number", "letter", "kana", "ideo"};
static char locale[64];

static jobject run(JNIEnv *env, jobject self, jstring s, int level, int option, int kind) {
    int n = (*env)->GetStringLength(env, s), c = 0, a, b;
    const jchar *t = (*env)->GetStringChars(env, s, NULL);
    struct { int start, len, type; } *w = malloc((n + 1) * sizeof *w);
    UErrorCode e = U_ZERO_ERROR;
    UBreakIterator *bi = ubrk_open(UBRK_WORD, locale, t, n, &e);
    for (a = ubrk_first(bi); (b = ubrk_next(bi)) != UBRK_DONE; a = b) {
        if (!option && u_isUWhiteSpace(t[a]))
            continue;
        int type = ubrk_getRuleStatus(bi) / 100;
        for (int i = a; i < b; c++) {
            w[c].start = i;
            w[c].type = type;
            if (level > 0 && type == UBRK_WORD_IDEO / 100)
                U16_FWD_1(t, i, b);
            else
                i = b;
            w[c].len = i - w[c].start;
        }
    }
    ubrk_close(bi);
    jclass str = (*env)->FindClass(env, "java/lang/String");
    jobject r = (*env)->NewObjectArray(env, c, kind == WORD_TAGS ? (*env)->FindClass(env, "[Ljava/lang/String;") : str, NULL);
    for (int i = 0; i < c; i++) {
        jobject word = (*env)->NewString(env, t + w[i].start, w[i].len);
        if (kind == WORD_TAGS) {
            word = (*env)->NewObjectArray(env, 2, str, word);
            (*env)->SetObjectArrayElement(env, word, 1, (*env)->NewStringUTF(env, tags[w[i].type]));
        }
        (*env)->SetObjectArrayElement(env, r, i, word);
    }
    if (kind == JOINED)
        r = (*env)->CallStaticObjectMethod(env, str, (*env)->GetStaticMethodID(env, str, "join",
            "(Ljava/lang/CharSequence;[Ljava/lang/CharSequence;)Ljava/lang/String;"), (*env)->NewStringUTF(env, "\x1e"), r);
    if (debug(env, self))
        fprintf(stderr, "ws: level %d, %d words\n", level, c);
    free(w);
    (*env)->ReleaseStringChars(env, s, t);
    return r;
}

/* The conf's one line is locale=<ICU locale>. */
JNIEXPORT jint JNICALL Java_ws_Wsjni_ws_1init(JNIEnv *env, jobject self, jstring path) {
    FILE *f = open_conf(env, path);
    int ok = f && fscanf(f, "locale=%63s", locale) == 1;
    if (f)
        fclose(f);
    return !ok;
}

WS(segment__Ljava_lang_String_2)(JNIEnv *env, jobject self, jstring s) { return run(env, self, s, 0, 0, JOINED); }

WS(segment__Ljava_lang_String_2I)(JNIEnv *env, jobject self, jstring s, jint level) { return run(env, self, s, level, 0, JOINED); }

WS(segment4QP)(JNIEnv *env, jobject self, jstring s) { return run(env, self, s, 1, 0, JOINED); }

WS(segment_1arr__Ljava_lang_String_2)(JNIEnv *env, jobject self, jstring s) { return run(env, self, s, 0, 0, WORDS); }

WS(segment_1arr__Ljava_lang_String_2I)(JNIEnv *env, jobject self, jstring s, jint level) { return run(env, self, s, level, 0, WORDS); }

WS(segment_1WdTag__Ljava_lang_String_2I)(JNIEnv *env, jobject self, jstring s, jint level) { return run(env, self, s, level, 0, WORD_TAGS); }

WS(segment_1WdTag__Ljava_lang_String_2II)(JNIEnv *env, jobject self, jstring s, jint level, jint option) { return run(env, self, s, level, option, WORD_TAGS); }

JNIEXPORT void JNICALL Java_ws_Wsjni_ws_1destroy(JNIEnv *env, jobject self) {
    locale[0] = 0;
}
