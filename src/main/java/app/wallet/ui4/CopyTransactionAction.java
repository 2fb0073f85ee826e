/*
 * A y4.a_2 callback bound to one transaction and one ClipboardManager; each call to a() replaces
 * the primary clip with a plain-text ClipData and returns Unit.
 */
package app.wallet.ui4;

import android.content.ClipData;
import android.content.ClipboardManager;

import app.briveno.wallet.core.services.TONAPIClient;

// copies the NFT address (kind 0) or the transaction hash to the clipboard
public final class CopyTransactionAction implements y4.a_2 {
    public final int kind;
    public final TONAPIClient.TONTransaction transaction;
    public final ClipboardManager clipboard;

    public CopyTransactionAction(TONAPIClient.TONTransaction tx, ClipboardManager cm, int kind) {
        this.kind = kind;
        this.transaction = tx;
        this.clipboard = cm;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                String nftAddress = transaction.getNftAddress();
                // A missing NFT address becomes an empty string, so kind 0 always puts a clip
                // labelled "NFT" on the clipboard.
                if (nftAddress == null) nftAddress = "";
                clipboard.setPrimaryClip(ClipData.newPlainText("NFT", nftAddress));
                break;
            // Every kind other than 0, e.g. 1 or -1, copies getHash() as returned under the label
            // "Hash", with no null check.
            default:
                String hash = transaction.getHash();
                clipboard.setPrimaryClip(ClipData.newPlainText("Hash", hash));
                break;
        }
        return l4.q_2.a;
    }
}
