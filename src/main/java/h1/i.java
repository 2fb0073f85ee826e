/*
 * Caches five ComposeUiNode.Companion functions in static fields, each read once when the class
 * loads: b builds a node, and c to f set a node's modifier, resolved composition locals, measure
 * policy and composite key hash.
 */
package h1;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** androidx.compose.ui.node.ComposeUiNode.Companion: the node constructor and setters. */
public final class i {
    private i() {
    }

    /**
     * Each setter takes the node first and the value second.
     */
    public static final Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, Modifier, Unit> c = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, Integer, Unit> f = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
