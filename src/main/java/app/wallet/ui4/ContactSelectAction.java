/*
 * Click handler that passes a fixed contact and one of its addresses to the onSelect callback. The
 * case 0 branch and every other variant make the same onSelect call, so variant does not change
 * the behaviour.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.models.ContactAddress;
import app.briveno.wallet.core.models.ContactEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContactSelectAction implements Function0 {
    public final int variant;
    public final Function2 onSelect;
    public final ContactEntity contact;
    public final ContactAddress address;

    public ContactSelectAction(Function2 onSelect, ContactEntity contact, ContactAddress address, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.contact = contact;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The pair is passed in the order contact, address; the value onSelect returns is
                // discarded and Unit is returned.
                onSelect.invoke(contact, address);
                return Unit.INSTANCE;
            }
            default: {
                onSelect.invoke(contact, address);
                return Unit.INSTANCE;
            }
        }
    }
}
