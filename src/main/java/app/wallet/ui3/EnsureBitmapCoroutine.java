/*
 * A suspend lambda that opens the gallery picker only while no image has been chosen. It reads a
 * Compose MutableState holding a Bitmap. When that value is null, it builds a MediaRequest for
 * MediaType.INSTANCE and hands it to the captured PermissionLauncher; otherwise it does nothing.
 * The body never suspends and always completes with Unit.
 */
package app.wallet.ui3;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;
import functions.BiCallback;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import launchers.PermissionLauncher;
import media.MediaType;
import requests.MediaRequest;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.wallet.util.WireParsing;

public final class EnsureBitmapCoroutine extends SuspendLambda implements BiCallback {

    public final PermissionLauncher $galleryLauncher;
    public final MutableState $selectedImage$delegate;

    /**
     * The continuation sits between the two captured values here, and create() keeps that order
     * when it copies them.
     */
    public EnsureBitmapCoroutine(PermissionLauncher galleryLauncher, Continuation continuation, MutableState selectedImage) {
        super(2, continuation);
        this.$selectedImage$delegate = selectedImage;
        this.$galleryLauncher = galleryLauncher;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies both captured references, so every started instance reads and launches through
        // the same state and launcher.
        return new EnsureBitmapCoroutine(this.$galleryLauncher, continuation, this.$selectedImage$delegate);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EnsureBitmapCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        // This coroutine never writes the state, so running it again while the value is still null
        // launches the picker again.
        if ((Bitmap) this.$selectedImage$delegate.getValue() == null) {
            MediaType pickVisualMedia = MediaType.INSTANCE;
            MediaRequest pickVisualMediaRequest = new MediaRequest();
            pickVisualMediaRequest.mediaType = pickVisualMedia;
            this.$galleryLauncher.launch(pickVisualMediaRequest);
        }
        return Unit.INSTANCE;
    }
}
