/*
 * Wraps the Composer that Compose passes in and forwards each call to it, adding short-named
 * methods for group, node, remember and change-check calls. Two public fields mirror the wrapped
 * composer: O is whether it is inserting and P its compound key hash. The constructor and the
 * short-named calls that start or end groups or nodes, create or use nodes, read or update
 * remembered values or skip to a group end refresh both fields through s() once the delegate
 * returns. The short-named change checks, skipping and composition-local reads only forward, so O
 * and P keep their values across them.
 */
package w0;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.ScopeUpdateScope;
import java.util.List;
import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * androidx.compose.runtime.Composer under the members that the shrinker gave ComposerImpl: a
 * wrapper around the composer that Compose hands in (made by o_2.wrap), implementing the real
 * interface by delegation. O and P stand for the fields inserting and compoundKeyHash that the
 * compiled code read directly; each obfuscated member reads them afresh after its call.
 */
public class Composer implements androidx.compose.runtime.Composer {
    /**
     * The wrapped composer every method forwards to, public so callers can reach the instance
     * Compose handed in.
     */
    public final androidx.compose.runtime.Composer composer;
    /**
     * Whether the composer was inserting new slots at the last s() call; reading it costs no call
     * into the runtime.
     */
    public boolean O;
    /**
     * The compound key hash as of the last s(); right after V(key) it is the hash for the group V
     * started.
     */
    public int P;

    public Composer(androidx.compose.runtime.Composer composer) {
        this.composer = composer;
        // Fills O and P before any group call, so they are readable straight after construction.
        s();
    }

    /**
     * The refreshing methods call this after their delegate returns, since the values depend on
     * where that call leaves the composer.
     */
    private void s() {
        O = composer.getInserting();
        P = composer.getCompoundKeyHash();
    }

    /** startReplaceGroup. */
    public final void V(int key) {
        composer.startReplaceGroup(key);
        s();
    }

    /** end(isNode): endNode, or endReplaceGroup. */
    public final void q(boolean isNode) {
        // Traced: q(true) calls endNode, q(false) endReplaceGroup; restart groups close through u
        // instead.
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        s();
    }

    /** end(isNode), as some of the code names q. */
    public final void end(boolean isNode) {
        q(isNode);
    }

    /** startRestartGroup. */
    public final o_2 X(int key) {
        // The composer returned by startRestartGroup goes through o_2.wrap and that result is
        // returned; s() still reads this wrapper's inner composer.
        o_2 restart = o_2.wrap(composer.startRestartGroup(key));
        s();
        return restart;
    }

    /** endRestartGroup. */
    public final RecomposeScopeImpl u() {
        // Closes the group opened by X; a null scope from the runtime is returned as null, so
        // callers must check it before setting a restart lambda.
        ScopeUpdateScope scope = composer.endRestartGroup();
        s();
        // RecomposeScopeImpl registers its callback at construction and reads d only when the
        // callback runs, so setting d after u returns still works; while d is null nothing runs.
        return scope == null ? null : new RecomposeScopeImpl(scope);
    }

    /** rememberedValue. */
    public final Object L() {
        // Returns Composer.Empty when nothing has been stored at this slot yet.
        Object value = composer.rememberedValue();
        s();
        return value;
    }

    /** updateRememberedValue. */
    public final void f0(Object value) {
        // Stores the value for the slot that L read; the two are called in that order at the same
        // position.
        composer.updateRememberedValue(value);
        s();
    }

    /** changed(Object). */
    public final boolean g(Object value) {
        // g compares by equals and i, below, by identity; each returns true and stores the new
        // value when it differs from the stored one.
        return composer.changed(value);
    }

    /** changedInstance. */
    public final boolean i(Object value) {
        return composer.changedInstance(value);
    }

    /** changed(boolean). */
    public final boolean h(boolean value) {
        return composer.changed(value);
    }

    /** changed(int). */
    public final boolean e(int value) {
        // h, e and d cover boolean, int and float; the other primitive overloads exist only as
        // interface methods below.
        return composer.changed(value);
    }

    /** changed(float). */
    public final boolean d(float value) {
        return composer.changed(value);
    }

    /** skipping. */
    public final boolean C() {
        return composer.getSkipping();
    }

    /** skipToGroupEnd. */
    public final void Q() {
        // The current group still needs its matching end call after this.
        composer.skipToGroupEnd();
        s();
    }

    /** consume. */
    public final <T> T l(CompositionLocal<T> local) {
        return composer.consume(local);
    }

    /** currentCompositionLocalMap. */
    public final CompositionLocalMap n() {
        return composer.getCurrentCompositionLocalMap();
    }

    /** createNode. */
    public final void m(Function0<?> factory) {
        // The usual pattern: when O is true call m with the node factory, otherwise call i0 to
        // reuse the existing node.
        composer.createNode(factory);
        s();
    }

    /** useNode. */
    public final void i0() {
        composer.useNode();
        s();
    }

    /** startReusableNode. */
    public final void Z() {
        // A reusable node, like a plain one, is closed with q(true), which calls endNode.
        composer.startReusableNode();
        s();
    }

    /**
     * Each interface method below calls the same member on composer and returns its result without
     * calling s().
     */
    @Override
    public Applier<?> getApplier() {
        return composer.getApplier();
    }

    @Override
    public boolean getInserting() {
        // The live value O copies; after an interface call that moves the composer the two can
        // differ.
        return composer.getInserting();
    }

    @Override
    public boolean getSkipping() {
        return composer.getSkipping();
    }

    @Override
    public boolean getDefaultsInvalid() {
        return composer.getDefaultsInvalid();
    }

    @Override
    public RecomposeScope getRecomposeScope() {
        return composer.getRecomposeScope();
    }

    @Override
    public Object getRecomposeScopeIdentity() {
        return composer.getRecomposeScopeIdentity();
    }

    @Override
    public int getCompoundKeyHash() {
        return composer.getCompoundKeyHash();
    }

    @Override
    public void startReplaceableGroup(int p0) {
        // A group started with startReplaceableGroup ends with endReplaceableGroup, and one
        // started with startReplaceGroup ends with endReplaceGroup or q(false).
        composer.startReplaceableGroup(p0);
    }

    @Override
    public void endReplaceableGroup() {
        composer.endReplaceableGroup();
    }

    @Override
    public void startReplaceGroup(int p0) {
        composer.startReplaceGroup(p0);
    }

    @Override
    public void endReplaceGroup() {
        composer.endReplaceGroup();
    }

    @Override
    public void startMovableGroup(int p0, Object p1) {
        composer.startMovableGroup(p0, p1);
    }

    @Override
    public void endMovableGroup() {
        composer.endMovableGroup();
    }

    @Override
    public void startDefaults() {
        composer.startDefaults();
    }

    @Override
    public void endDefaults() {
        composer.endDefaults();
    }

    @Override
    public androidx.compose.runtime.Composer startRestartGroup(int p0) {
        // Returns the composer as the runtime gives it, not the o_2.wrap result that X returns.
        return composer.startRestartGroup(p0);
    }

    @Override
    public ScopeUpdateScope endRestartGroup() {
        // Returns the raw scope; u wraps the same result in RecomposeScopeImpl.
        return composer.endRestartGroup();
    }

    @Override
    public void insertMovableContent(MovableContent<?> p0, Object p1) {
        composer.insertMovableContent(p0, p1);
    }

    @Override
    public void insertMovableContentReferences(java.util.List<kotlin.Pair<MovableContentStateReference, MovableContentStateReference>> p0) {
        composer.insertMovableContentReferences(p0);
    }

    @Override
    public void sourceInformation(String p0) {
        composer.sourceInformation(p0);
    }

    @Override
    public void sourceInformationMarkerStart(int p0, String p1) {
        composer.sourceInformationMarkerStart(p0, p1);
    }

    @Override
    public void sourceInformationMarkerEnd() {
        composer.sourceInformationMarkerEnd();
    }

    @Override
    public void skipToGroupEnd() {
        composer.skipToGroupEnd();
    }

    @Override
    public void deactivateToEndGroup(boolean p0) {
        composer.deactivateToEndGroup(p0);
    }

    @Override
    public void skipCurrentGroup() {
        composer.skipCurrentGroup();
    }

    @Override
    public void startNode() {
        composer.startNode();
    }

    @Override
    public void startReusableNode() {
        composer.startReusableNode();
    }

    @Override
    public <T> void createNode(Function0<? extends T> p0) {
        composer.createNode(p0);
    }

    @Override
    public void useNode() {
        composer.useNode();
    }

    @Override
    public void endNode() {
        composer.endNode();
    }

    @Override
    public void startReusableGroup(int p0, Object p1) {
        composer.startReusableGroup(p0, p1);
    }

    @Override
    public void endReusableGroup() {
        composer.endReusableGroup();
    }

    @Override
    public void disableReusing() {
        composer.disableReusing();
    }

    @Override
    public void enableReusing() {
        composer.enableReusing();
    }

    @Override
    public int getCurrentMarker() {
        return composer.getCurrentMarker();
    }

    @Override
    public void endToMarker(int p0) {
        composer.endToMarker(p0);
    }

    @Override
    public <V, T> void apply(V p0, Function2<? super T, ? super V, kotlin.Unit> p1) {
        composer.apply(p0, p1);
    }

    @Override
    public Object joinKey(Object p0, Object p1) {
        return composer.joinKey(p0, p1);
    }

    @Override
    public Object rememberedValue() {
        // The same value that L returns, but O and P are not refreshed.
        return composer.rememberedValue();
    }

    @Override
    public void updateRememberedValue(Object p0) {
        composer.updateRememberedValue(p0);
    }

    @Override
    public boolean changed(Object p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(boolean p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(char p0) {
        // char, byte, short, long and double have no short-named overload.
        return composer.changed(p0);
    }

    @Override
    public boolean changed(byte p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(short p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(int p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(float p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(long p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(double p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changedInstance(Object p0) {
        return composer.changedInstance(p0);
    }

    @Override
    public void recordUsed(RecomposeScope p0) {
        composer.recordUsed(p0);
    }

    @Override
    public void recordSideEffect(Function0<kotlin.Unit> p0) {
        composer.recordSideEffect(p0);
    }

    @Override
    public CompositionLocalMap getCurrentCompositionLocalMap() {
        return composer.getCurrentCompositionLocalMap();
    }

    @Override
    public <T> T consume(CompositionLocal<T> p0) {
        return composer.consume(p0);
    }

    @Override
    public void startProviders(ProvidedValue<?>[] p0) {
        composer.startProviders(p0);
    }

    @Override
    public void endProviders() {
        composer.endProviders();
    }

    @Override
    public void startProvider(ProvidedValue<?> p0) {
        composer.startProvider(p0);
    }

    @Override
    public void endProvider() {
        composer.endProvider();
    }

    @Override
    public androidx.compose.runtime.tooling.CompositionData getCompositionData() {
        return composer.getCompositionData();
    }

    @Override
    public void collectParameterInformation() {
        composer.collectParameterInformation();
    }

    @Override
    public CompositionContext buildContext() {
        return composer.buildContext();
    }

    @Override
    public kotlin.coroutines.CoroutineContext getApplyCoroutineContext() {
        return composer.getApplyCoroutineContext();
    }

    @Override
    public ControlledComposition getComposition() {
        return composer.getComposition();
    }

    @Override
    public void disableSourceInformation() {
        composer.disableSourceInformation();
    }

}
