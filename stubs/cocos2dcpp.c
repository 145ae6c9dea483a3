/* Stand-in for the cocos2d-x game's native library libcocos2dcpp (the game is not rebuilt here):
   holds DinoFish.purchaseSuccessJni and prints the purchase that it got. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_elbelio_dinofish_DinoFish_purchaseSuccessJni(JNIEnv *env, jobject self,
        jboolean itemConsume, jstring orderId, jstring packageName, jstring sku, jstring purchaseTime,
        jint purchaseState, jstring developerPayload, jstring purchaseToken)
{
    const char *order = (*env)->GetStringUTFChars(env, orderId, NULL);
    const char *item = (*env)->GetStringUTFChars(env, sku, NULL);
    fprintf(stderr, "purchaseSuccessJni: order %s, sku %s, state %d\n", order, item, purchaseState);
    (*env)->ReleaseStringUTFChars(env, orderId, order);
    (*env)->ReleaseStringUTFChars(env, sku, item);
}
