/*
 * Stand-in for the native libA1Util that DdfcGameUtil loads: its own keyed cipher, not the
 * original's. A key-scheduled byte stream is XORed over the text, and two check bytes (a sum of
 * the text, also XORed with the stream) follow it, so the output is two bytes longer than the
 * input. Decrypting gives the text followed by the two check bytes.
 */
#include <jni.h>

typedef struct {
    unsigned char s[256];
    int i, j;
} Stream;

static void stream_init(Stream *st, const jbyte *key, jint keyLen) {
    int i, j = 0;
    for (i = 0; i < 256; i++) st->s[i] = (unsigned char) i;
    for (i = 0; i < 256; i++) {
        unsigned char t = st->s[i];
        j = (j + t + (keyLen > 0 ? (unsigned char) key[i % keyLen] : 0)) & 0xff;
        st->s[i] = st->s[j];
        st->s[j] = t;
    }
    st->i = st->j = 0;
}

static unsigned char stream_next(Stream *st) {
    unsigned char t;
    st->i = (st->i + 1) & 0xff;
    st->j = (st->j + st->s[st->i]) & 0xff;
    t = st->s[st->i];
    st->s[st->i] = st->s[st->j];
    st->s[st->j] = t;
    return st->s[(st->s[st->i] + st->s[st->j]) & 0xff];
}

/* XORs len bytes of in into out; when encrypting, two check bytes of the text follow. */
static void crypt(JNIEnv *env, jbyteArray inData, jbyteArray outData, jint len, jbyteArray aesKey, jint keyLen,
        int encrypting) {
    Stream st;
    unsigned int sum1 = 0, sum2 = 0;
    jint k;
    jbyte *in = (*env)->GetByteArrayElements(env, inData, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, outData, NULL);
    jbyte *key = (*env)->GetByteArrayElements(env, aesKey, NULL);
    stream_init(&st, key, keyLen);
    for (k = 0; k < len; k++) {
        out[k] = (jbyte) (in[k] ^ stream_next(&st));
        sum1 = (sum1 + (unsigned char) in[k]) % 255;
        sum2 = (sum2 + sum1) % 255;
    }
    if (encrypting) {
        out[len] = (jbyte) (sum1 ^ stream_next(&st));
        out[len + 1] = (jbyte) (sum2 ^ stream_next(&st));
    }
    (*env)->ReleaseByteArrayElements(env, aesKey, key, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, outData, out, 0);
    (*env)->ReleaseByteArrayElements(env, inData, in, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_privelix_utils_DdfcGameUtil_WydEncrypt(JNIEnv *env, jobject self,
        jbyteArray inData, jbyteArray outData, jint len, jbyteArray aesKey, jint keyLen) {
    crypt(env, inData, outData, len, aesKey, keyLen, 1);
}

/* The check bytes decrypt like the text, so the output is the text followed by them. */
JNIEXPORT void JNICALL Java_com_privelix_utils_DdfcGameUtil_WydDecrypt(JNIEnv *env, jobject self,
        jbyteArray inData, jint inLen, jbyteArray aesKey, jint keyLen, jbyteArray outData) {
    crypt(env, inData, outData, inLen, aesKey, keyLen, 0);
}
