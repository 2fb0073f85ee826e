/*
 * Adds a label and two optional Action fields to SemanticsActionNode, and these decide which extra
 * handlers are exposed. applySemantics publishes a Copy entry only while onCopy is set.
 * performPaste builds gesture handlers from the current enabled flag and both fields, then runs
 * ClipboardGestures inside a coroutine scope over the pointer input. Both methods read the fields
 * each time they run, so clearing onCopy or onPaste removes the matching handler on their next
 * call.
 */
package layout;

import actions.ClipboardSemanticsCallback;
import kotlin.Unit;
import coroutine.context.CoroutineBuildersKt;
import functions.Action;
import gestures.ClipboardGestures;
import gestures.GestureDefaults;
import gestures.GestureSpec;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import pointer.PointerScope;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import semantics.SemanticsKeys;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import semantics.SemanticsRole;
import semantics.TranslationEntry;
import semantics.TranslationKeys;

/**
 * Node that adds two optional callbacks and a label to SemanticsActionNode and
 * wires them into pointer gestures and semantics.
 */
public final class ClipboardActionsNode extends SemanticsActionNode {
    /**
     * Text paired with the Copy semantics entry. It is read only while onCopy is non-null.
     */
    public String label;
    public Action onCopy;
    public Action onPaste;

    public ClipboardActionsNode(MutableInteractionSource mutableInteractionSource, Indication indication, boolean z, String str, SemanticsRole semanticsRole, Action action) {
        super(mutableInteractionSource, indication, z, str, semanticsRole, action);
    }

    @Override // layout.SemanticsActionNode
    public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        if (this.onCopy != null) {
            String str = this.label;
            ClipboardSemanticsCallback clipboardSemanticsCallback = new ClipboardSemanticsCallback(this, 10);
            SemanticsPropertyKey[] semanticsPropertyKeyArr = SemanticsKeys.All;
            semanticsPropertyReceiver.set(TranslationKeys.Copy, new TranslationEntry(str, clipboardSemanticsCallback));
        }
    }

    @Override // layout.SemanticsActionNode
    public final Object performPaste(PointerScope pointerScope, SuspendContinuation suspendContinuation) {
        boolean z = this.enabled;
        // Each optional handler is created only when the node is enabled and its Action is set;
        // otherwise null fills that slot in ClipboardGestures. For example, an enabled node with
        // onPaste null gets the handler tied to onCopy but none tied to onPaste.
        ClipboardCallback clipboardCallback = (!z || this.onPaste == null) ? null : new ClipboardCallback(this, 0);
        ClipboardCallback clipboardCallback2 = (!z || this.onCopy == null) ? null : new ClipboardCallback(this, 1);
        // The PasteAction and the ClipboardCallback of kind 2 are built every time, whatever the
        // values of enabled and the two Actions.
        PasteAction pasteAction = new PasteAction(this, null, 1);
        ClipboardCallback clipboardCallback3 = new ClipboardCallback(this, 2);
        GestureSpec gestureSpec = GestureDefaults.DEFAULT;
        Object obj = CoroutineBuildersKt.coroutineScope(new ClipboardGestures(pointerScope, pasteAction, clipboardCallback2, clipboardCallback, clipboardCallback3, null), suspendContinuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A suspended call returns the COROUTINE_SUSPENDED marker, which must be handed back
        // unchanged so the caller suspends. Any completed result is replaced by Unit.
        if (obj != coroutineSingletons) {
            obj = Unit.INSTANCE;
        }
        return obj == coroutineSingletons ? obj : Unit.INSTANCE;
    }
}
