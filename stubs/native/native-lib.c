/*
 * Stand-in for the app's native library "native-lib" (not in the project's source): the JNI
 * function behind LauncherActivity.apiPublicKey().
 *
 * Build (from the project root):
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o target/native/libnative-lib.so stubs/native/native-lib.c
 *
 * It returns the stand-in server's public key, read at run time from the file named by the Java
 * system property stub.api.key.file (e.g. -Dstub.api.key.file=stubs/server/api_public_key.txt):
 * the first line that is neither empty nor a "#" comment, without surrounding white space. It holds
 * no key text and decodes nothing. A missing property or an unreadable file throws
 * IllegalStateException.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_LINE 16384

static jstring fail(JNIEnv *env, const char *message, const char *path) {
    char text[1024];
    snprintf(text, sizeof text, "%s%s", message, path ? path : "");
    jclass ex = (*env)->FindClass(env, "java/lang/IllegalStateException");
    if (ex != NULL) (*env)->ThrowNew(env, ex, text);
    return NULL;
}

/* System.getProperty(name) as a JNI string, or NULL. */
static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) return NULL;
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    if (get == NULL) return NULL;
    jstring key = (*env)->NewStringUTF(env, name);
    if (key == NULL) return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
}

JNIEXPORT jstring JNICALL
Java_com_fenrivel_admin_ui_activity_LauncherActivity_apiPublicKey(JNIEnv *env, jobject thiz) {
    (void) thiz;
    jstring value = property(env, "stub.api.key.file");
    if ((*env)->ExceptionCheck(env)) return NULL;
    if (value == NULL) return fail(env, "system property stub.api.key.file is not set", NULL);
    const char *path = (*env)->GetStringUTFChars(env, value, NULL);
    if (path == NULL) return NULL;

    FILE *file = fopen(path, "r");
    if (file == NULL) {
        jstring result = fail(env, "cannot read the key file ", path);
        (*env)->ReleaseStringUTFChars(env, value, path);
        return result;
    }
    char *line = malloc(MAX_LINE);
    jstring result = NULL;
    int found = 0;
    while (line != NULL && fgets(line, MAX_LINE, file) != NULL) {
        char *start = line;
        while (*start == ' ' || *start == '\t' || *start == '\r' || *start == '\n') start++;
        char *end = start + strlen(start);
        while (end > start && (end[-1] == ' ' || end[-1] == '\t' || end[-1] == '\r' || end[-1] == '\n')) *--end = '\0';
        if (*start == '\0' || *start == '#') continue;
        result = (*env)->NewStringUTF(env, start);
        found = 1;
        break;
    }
    fclose(file);
    free(line);
    if (!found && !(*env)->ExceptionCheck(env)) result = fail(env, "no key line in ", path);
    (*env)->ReleaseStringUTFChars(env, value, path);
    return result;
}
