/* Shared by the stand-ins. */
#include <jni.h>
#include <stdio.h>

static FILE *open_conf(JNIEnv *env, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "r");
    (*env)->ReleaseStringUTFChars(env, path, p);
    return f;
}

static int debug(JNIEnv *env, jobject self) {
    return (*env)->GetIntField(env, self, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "debug", "I")) == 1;
}
