/*
 * Stand-in for the app's native decoder library libplayerdecoder-jni, which can't be had here.
 * NDVDecode loads it in its static initialiser; the app never calls encode or decode, so both
 * only answer "not done". Built by the Maven build with the machine's gcc.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_nd_android_pad_player_ndv_NDVDecode_encode(JNIEnv *env, jclass cls, jstring path)
{
	return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_nd_android_pad_player_ndv_NDVDecode_decode(JNIEnv *env, jclass cls, jstring path)
{
	return JNI_FALSE;
}
