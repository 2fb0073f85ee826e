/*
 * Wraps an upstream Flow so that each collection sends items through a SettingsReader picked by a
 * variant number. collect builds a new SettingsReader around the downstream collector, tagged with
 * an id derived from the variant. It then collects the upstream into that reader, so the reader
 * stands between every upstream emission and the caller's collector. The result is normalised: the
 * suspension marker is returned as is so the caller suspends and later resumes, and any other
 * outcome becomes Unit.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow<Object> {
    /**
     * Sets the reader id. Variant 0 gives id 0, and variants 1 to 8 give the variant plus one.
     * Variant 9 gives id 1, variants 10 to 15 keep their own number, and any other value gives 16.
     */
    public final int variant;
    /**
     * Source flow, collected afresh on each call to collect with a reader built for that call.
     */
    public final Flow upstream;

    public MappingFlow(Flow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    // Each variant wraps the collector in a SettingsReader with its own mapping id.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                {
                    // Variant 0 is the only variant below 9 whose id equals its own number.
                    SettingsReader reader = new SettingsReader(collector, 0);
                    Object outcome = this.upstream.collect(reader, continuation);
                    // The upstream's own completion value is never passed on. Example: a finished
                    // upstream yields Unit here, while COROUTINE_SUSPENDED comes back unchanged so
                    // the collecting coroutine can resume later.
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 1:
                {
                    // From variant 1 to 8 the id is one higher than the variant; for example,
                    // variant 4 builds SettingsReader(collector, 5).
                    SettingsReader reader = new SettingsReader(collector, 2);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 2:
                {
                    SettingsReader reader = new SettingsReader(collector, 3);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 3:
                {
                    SettingsReader reader = new SettingsReader(collector, 4);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 4:
                {
                    SettingsReader reader = new SettingsReader(collector, 5);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 5:
                {
                    SettingsReader reader = new SettingsReader(collector, 6);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 6:
                {
                    SettingsReader reader = new SettingsReader(collector, 7);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 7:
                {
                    SettingsReader reader = new SettingsReader(collector, 8);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 8:
                {
                    SettingsReader reader = new SettingsReader(collector, 9);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 9:
                {
                    // Variant 9 wraps around to id 1, the one id the shifted range above leaves
                    // out.
                    SettingsReader reader = new SettingsReader(collector, 1);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 10:
                {
                    // From variant 10 up to 15 the variant and the id are the same number.
                    SettingsReader reader = new SettingsReader(collector, 10);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 11:
                {
                    SettingsReader reader = new SettingsReader(collector, 11);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 12:
                {
                    SettingsReader reader = new SettingsReader(collector, 12);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 13:
                {
                    SettingsReader reader = new SettingsReader(collector, 13);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 14:
                {
                    SettingsReader reader = new SettingsReader(collector, 14);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 15:
                {
                    SettingsReader reader = new SettingsReader(collector, 15);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            default:
                {
                    // Every variant outside 0 to 15, negatives included, shares id 16.
                    SettingsReader reader = new SettingsReader(collector, 16);
                    Object outcome = this.upstream.collect(reader, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
        }
    }
}
