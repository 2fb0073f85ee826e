/*
 * Keeps a scroll offset and its bounds as Compose int states. Scrolling and raw deltas are
 * delegated to a ScrollableController built around a DeltaFunction on this object.
 * ScrollingLayoutModifierNode writes maxValueState and viewportSizeState during measure and lowers
 * valueState when it exceeds the new maximum. The forward and backward checks are ScrollCondition
 * objects wrapped by ComposerUtils.derivedStateOf. A single StateSaver built from the save and
 * restore functions is shared as DefaultSaver.
 */
package layout;

import kotlin.coroutines.Continuation;
import androidx.compose.foundation.MutatePriority;
import kotlin.Unit;
import functions.BiCallback;
import gestures.ScrollableController;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.State;
import runtime.ComposerUtils;
import androidx.compose.runtime.MutableIntState;
import saveable.StateSaver;
import support.DeltaFunction;
import support.SaverCompanion;

public final class ScrollState implements ScrollableState {
    public static final StateSaver DefaultSaver;
    public final MutableInteractionSource interactions;
    public float lastDelta;

    /**
     * Current scroll offset, starting at the constructor's initial value. The measure pass of
     * ScrollingLayoutModifierNode lowers it to maxValueState whenever it is larger.
     */
    public final MutableIntState valueState;

    public final ScrollableController scrollableState;

    public final State canScrollForwardState;

    public final State canScrollBackwardState;

    public final MutableIntState viewportSizeState;

    /**
     * Starts at Integer.MAX_VALUE, so no stored offset is above the maximum before the first
     * measure replaces it with the real overflow.
     */
    public final MutableIntState maxValueState;

    static {
        ScrollSaveFunction scrollSaveFunction = ScrollSaveFunction.Default;
        ScrollRestoreFunction scrollRestoreFunction = ScrollRestoreFunction.Default;
        StateSaver stateSaver = SaverCompanion.INSTANCE;
        DefaultSaver = new StateSaver(4, scrollSaveFunction, scrollRestoreFunction);
    }

    public ScrollState(int initial) {
        this.valueState = ComposerUtils.mutableIntStateOf(initial);
        this.viewportSizeState = ComposerUtils.mutableIntStateOf(0);
        this.interactions = androidx.compose.foundation.interaction.InteractionSourceKt.MutableInteractionSource();
        this.maxValueState = ComposerUtils.mutableIntStateOf(Integer.MAX_VALUE);
        DeltaFunction deltaFunction = new DeltaFunction(this, 15);
        this.scrollableState = new ScrollableController(deltaFunction);
        // ScrollCondition with argument 1 builds the forward check and with 0 the backward one.
        // The getters below read each result back as a Boolean.
        this.canScrollForwardState = ComposerUtils.derivedStateOf(new ScrollCondition(this, 1));
        this.canScrollBackwardState = ComposerUtils.derivedStateOf(new ScrollCondition(this, 0));
    }

    @Override // gestures.ScrollableState
    public final boolean getCanScrollBackward() {
        return ((Boolean) this.canScrollBackwardState.getValue()).booleanValue();
    }

    @Override // gestures.ScrollableState
    public final boolean isScrollInProgress() {
        return this.scrollableState.isScrollInProgress();
    }

    @Override // gestures.ScrollableState
    public final Object scroll(MutatePriority mutatePriority, kotlin.jvm.functions.Function2 biCallback, Continuation continuation) {
        Object result = this.scrollableState.scroll(mutatePriority, biCallback, continuation);
        // The suspension marker is passed through so the caller suspends. Any completed result is
        // reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // gestures.ScrollableState
    public final boolean getCanScrollForward() {
        return ((Boolean) this.canScrollForwardState.getValue()).booleanValue();
    }

    @Override // gestures.ScrollableState
    public final float dispatchRawDelta(float delta) {
        return this.scrollableState.dispatchRawDelta(delta);
    }
}
