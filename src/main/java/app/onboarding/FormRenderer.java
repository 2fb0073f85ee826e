/*
 * Captures every argument of BitcoinAddressDeriver.FormScreen so the call can be replayed later
 * with a composer. The constructor copies each parameter into a field, and invoke passes them back
 * in the same order, followed by the composer and four changed values. Nothing is transformed on
 * the way except those changed values, each of which goes through w0.d_2.b0.
 */
package app.onboarding;

import app.briveno.wallet.core.models.Blockchain;
import app.wallet.screens.BitcoinAddressDeriver;

import java.util.List;

public final class FormRenderer implements kotlin.jvm.functions.Function2 {
    public final ThemeColors theme;
    public final boolean showSettings;
    public final boolean error;
    public final boolean justSaved;
    public final float balance;
    public final TokenItem header;
    public final kotlin.jvm.functions.Function1 onHeaderChange;
    /**
     * FormScreen receives this same List reference, so changes made to the list after construction
     * are seen when invoke runs.
     */
    public final List items;
    /**
     * Forwarded as is; nothing here relates it to the size of items.
     */
    public final int selectedIndex;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final Blockchain blockchain;
    public final boolean auth;
    public final kotlin.jvm.functions.Function1 onBlockchainChange;
    public final kotlin.jvm.functions.Function1 onAuthChange;
    public final boolean refresh;
    public final kotlin.jvm.functions.Function1 onRefresh;
    public final String query;
    public final kotlin.jvm.functions.Function1 onQueryChange;
    public final String identifier;
    public final kotlin.jvm.functions.Function1 onIdentifierChange;
    public final Blockchain targetBlockchain;
    public final kotlin.jvm.functions.Function1 onTargetBlockchainChange;
    public final boolean showTitle;
    public final boolean useDetail;
    public final boolean searching;
    public final boolean showVersion;
    public final String label;
    public final y4.a_2 onConfirm;
    public final y4.a_2 onCancel;
    public final y4.a_2 onBack;
    public final y4.a_2 onSettings;
    /**
     * First of four changed words; all four go through w0.d_2.b0, but only this one gets its
     * lowest bit set first, so a value of 4 becomes 5 here while changed1 of 4 stays 4.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * Many parameters share a type: eight kotlin.jvm.functions.Function1, nine booleans, three Strings, four y4.a_2 and
     * two Blockchain. A swapped position still compiles and silently misroutes values, so keep
     * this order matching the FormScreen call.
     */
    public FormRenderer(
            ThemeColors themeColors,
            boolean z,
            boolean z2,
            boolean z3,
            float f,
            TokenItem tokenItem,
            kotlin.jvm.functions.Function1 callback,
            List list,
            int i,
            kotlin.jvm.functions.Function1 callback2,
            Blockchain blockchain,
            boolean z5,
            kotlin.jvm.functions.Function1 callback3,
            kotlin.jvm.functions.Function1 callback4,
            boolean z6,
            kotlin.jvm.functions.Function1 callback5,
            String str,
            kotlin.jvm.functions.Function1 callback6,
            String str2,
            kotlin.jvm.functions.Function1 callback7,
            Blockchain blockchain2,
            kotlin.jvm.functions.Function1 callback8,
            boolean z7,
            boolean z8,
            boolean z9,
            boolean z10,
            String str3,
            y4.a_2 action,
            y4.a_2 action2,
            y4.a_2 action3,
            y4.a_2 action4,
            int i2,
            int i3,
            int i4,
            int i5) {
        // Assignments follow the parameter order one to one, and the fields are read back in that
        // same order in invoke, so inserting a parameter means inserting its field, its assignment
        // and its argument at the matching position.
        this.theme = themeColors;
        this.showSettings = z;
        this.error = z2;
        this.justSaved = z3;
        this.balance = f;
        this.header = tokenItem;
        this.onHeaderChange = callback;
        this.items = list;
        this.selectedIndex = i;
        this.onSelect = callback2;
        this.blockchain = blockchain;
        this.auth = z5;
        this.onBlockchainChange = callback3;
        this.onAuthChange = callback4;
        this.refresh = z6;
        this.onRefresh = callback5;
        this.query = str;
        this.onQueryChange = callback6;
        this.identifier = str2;
        this.onIdentifierChange = callback7;
        this.targetBlockchain = blockchain2;
        this.onTargetBlockchainChange = callback8;
        this.showTitle = z7;
        this.useDetail = z8;
        this.searching = z9;
        this.showVersion = z10;
        this.label = str3;
        this.onConfirm = action;
        this.onCancel = action2;
        this.onBack = action3;
        this.onSettings = action4;
        this.changed = i2;
        this.changed1 = i3;
        this.changed2 = i4;
        this.changed3 = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.o_2 composer = (w0.o_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags2 = w0.d_2.b0(this.changed | 1);
        int updateChangedFlags23 = w0.d_2.b0(this.changed1);
        int updateChangedFlags24 = w0.d_2.b0(this.changed2);
        int updateChangedFlags25 = w0.d_2.b0(this.changed3);
        // Argument order here must match FormScreen's parameter list exactly; where two
        // neighbouring arguments share a type, such as the two Blockchain values or the Function1
        // callbacks, a shift by one position still compiles and hands each value to the wrong
        // slot.
        BitcoinAddressDeriver.FormScreen(this.theme, this.showSettings, this.error, this.justSaved, this.balance, this.header, this.onHeaderChange, this.items, this.selectedIndex, this.onSelect, this.blockchain, this.auth, this.onBlockchainChange, this.onAuthChange, this.refresh, this.onRefresh, this.query, this.onQueryChange, this.identifier, this.onIdentifierChange, this.targetBlockchain, this.onTargetBlockchainChange, this.showTitle, this.useDetail, this.searching, this.showVersion, this.label, this.onConfirm, this.onCancel, this.onBack, this.onSettings, composer, updateChangedFlags2, updateChangedFlags23, updateChangedFlags24, updateChangedFlags25);
        return l4.q_2.a;
    }
}
