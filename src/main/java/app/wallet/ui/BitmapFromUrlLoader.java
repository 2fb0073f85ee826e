/*
 * Fetches an image from a URL and decodes it to a Bitmap as the body of a Kotlin coroutine. create
 * makes a fresh instance for the same url, and invoke binds it to a scope and runs invokeSuspend.
 * invokeSuspend does the blocking network read and returns without ever suspending.
 */
package app.wallet.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Downloads and decodes a bitmap from a URL; yields null on failure.
 */
public final class BitmapFromUrlLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;

    public BitmapFromUrlLoader(String str, Continuation continuation) {
        super(2, continuation);
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapFromUrlLoader(this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapFromUrlLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any network work starts.
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = null;
        // The stream is closed on every path. Any exception from parsing, connecting or decoding
        // is caught and leaves bitmap null, and decodeStream itself yields null for bytes it
        // cannot decode.
        try (InputStream stream = new URL(this.url).openStream()) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
        }
        return bitmap;
    }
}
