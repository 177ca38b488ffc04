/*
 * NatRender native part: pixel copies for GLReadback (api.natsuite.natrender).
 * Built by the Maven build (pom.xml, antrun "natrender") into target/native/libNatRender.so.
 */
#include <jni.h>
#include <stdint.h>
#include <string.h>

/* Address of a direct buffer's first byte (0 for a heap buffer). */
JNIEXPORT jlong JNICALL
Java_api_natsuite_natrender_GLReadback_baseAddress(JNIEnv *env, jclass clazz, jobject buffer) {
    return (jlong) (intptr_t) (*env)->GetDirectBufferAddress(env, buffer);
}

/*
 * Copy an RGBA8888 frame whose rows are srcStride bytes apart into dst with rows packed
 * (dstWidth * 4 bytes). Rows that would not fit in either buffer are not copied.
 */
JNIEXPORT void JNICALL
Java_api_natsuite_natrender_GLReadback_copyFrame(JNIEnv *env, jobject self, jobject src, jint srcStride,
                                                 jobject dst, jint dstWidth, jint dstHeight) {
    unsigned char *in = (*env)->GetDirectBufferAddress(env, src);
    unsigned char *out = (*env)->GetDirectBufferAddress(env, dst);
    jlong inSize = (*env)->GetDirectBufferCapacity(env, src);
    jlong outSize = (*env)->GetDirectBufferCapacity(env, dst);
    jlong rowBytes = (jlong) dstWidth * 4;
    if (in == NULL || out == NULL || rowBytes <= 0 || srcStride < rowBytes)
        return;
    for (jint y = 0; y < dstHeight; y++) {
        jlong from = (jlong) y * srcStride, to = (jlong) y * rowBytes;
        if (from + rowBytes > inSize || to + rowBytes > outSize)
            break;
        memcpy(out + to, in + from, (size_t) rowBytes);
    }
}
