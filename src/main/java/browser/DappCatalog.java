/*
 * Holds two static lookup tables that are built once from literals when the class loads. explorers
 * maps each chain to a host string. dapps is a fixed list of entries, each made by createDapp from
 * an id, a display name, a host, the owning chain and two color longs. Both tables are built here
 * and nowhere else, so changing the catalog means editing this static block.
 */
package browser;

import app.briveno.wallet.core.models.Blockchain;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public abstract class DappCatalog {
    /** Block-explorer host per chain. */
    public static final Map<Blockchain, String> explorers;
    /**
     * Entries are grouped by chain in the written order: ETHEREUM, then TON, SOLANA, BNB, TRON and
     * BITCOIN. Consumers see them in that order.
     */
    public static final List<DAppEntry> dapps;

    static {
        // One pair for each of the six Blockchain constants that BlockchainOrdinalMap also covers.
        // Following the Map contract, a chain without a pair would look up as null.
        explorers = m4.x.g1(new Pair[]{
                new Pair(Blockchain.BITCOIN, "mempool.space"),
                new Pair(Blockchain.ETHEREUM, "etherscan.io"),
                new Pair(Blockchain.TON, "tonviewer.com"),
                new Pair(Blockchain.BNB, "bscscan.com"),
                new Pair(Blockchain.SOLANA, "solscan.io"),
                new Pair(Blockchain.TRON, "tronscan.org")
        });
        // Each entry's id is distinct, but some entries reuse the same pair of color values. The
        // one-letter-named builders m4.x.g1 and m4.m_2.g0 take the arrays as built here.
        dapps = m4.m_2.g0(new DAppEntry[]{createDapp("uniswap", "Uniswap", "uniswap.org", Blockchain.ETHEREUM, 4294930352L, 4291046026L), createDapp("aave", "Aave", "aave.com", Blockchain.ETHEREUM, 4290157567L, 4285220292L), createDapp("lido", "Lido", "lido.fi", Blockchain.ETHEREUM, 4288336886L, 4281102256L), createDapp("opensea", "OpenSea", "opensea.io", Blockchain.ETHEREUM, 4286556405L, 4280307912L), createDapp("1inch", "1inch", "1inch.io", Blockchain.ETHEREUM, 4290036950L, 4283723916L), createDapp("curve", "Curve", "curve.fi", Blockchain.ETHEREUM, 4294289092L, 4291838078L), createDapp("ens", "ENS", "ens.domains", Blockchain.ETHEREUM, 4287612917L, 4282154208L), createDapp("sky", "Sky", "sky.money", Blockchain.ETHEREUM, 4287620552L, 4279869051L), createDapp("stonfi", "STON.fi", "ston.fi", Blockchain.TON, 4286570730L, 4278229226L), createDapp("dedust", "DeDust", "dedust.io", Blockchain.TON, 4286570730L, 4278224590L), createDapp("getgems", "Getgems", "getgems.io", Blockchain.TON, 4290356991L, 4285287384L), createDapp("evaa", "EVAA", "evaa.finance", Blockchain.TON, 4287615221L, 4281102256L), createDapp("fragment", "Fragment", "fragment.com", Blockchain.TON, 4290036950L, 4283723916L), createDapp("tonviewer", "Tonviewer", "tonviewer.com", Blockchain.TON, 4286570730L, 4278229226L), createDapp("jupiter", "Jupiter", "jup.ag", Blockchain.SOLANA, 4287615221L, 4282285014L), createDapp("raydium", "Raydium", "raydium.io", Blockchain.SOLANA, 4289129688L, 4279407726L), createDapp("orca", "Orca", "orca.so", Blockchain.SOLANA, 4287615221L, 4282285014L), createDapp("magiceden", "Magic Eden", "magiceden.io", Blockchain.SOLANA, 4293237759L, 4288235007L), createDapp("tensor", "Tensor", "tensor.trade", Blockchain.SOLANA, 4290036950L, 4283723916L), createDapp("marinade", "Marinade", "marinade.finance", Blockchain.SOLANA, 4289129688L, 4279407726L), createDapp("pancake", "PancakeSwap", "pancakeswap.finance", Blockchain.BNB, 4294959526L, 4293438475L), createDapp("venus", "Venus", "venus.io", Blockchain.BNB, 4294297711L, 4291068426L), createDapp("biswap", "Biswap", "biswap.org", Blockchain.BNB, 4287615221L, 4281102256L), createDapp("justlend", "JustLend", "justlend.org", Blockchain.TRON, 4294938511L, 4293853223L), createDapp("sun", "SUN.io", "sun.io", Blockchain.TRON, 4294952047L, 4293223979L), createDapp("unisat", "UniSat", "unisat.io", Blockchain.BITCOIN, 4294953359L, 4294415130L), createDapp("ordinals", "Ordinals", "ordinals.com", Blockchain.BITCOIN, 4294947455L, 4293223979L)});
    }

    /** Builds a catalog entry; the two longs are packed ARGB colors. */
    public static DAppEntry createDapp(String str, String str2, String str3, Blockchain blockchain, long j, long j2) {
        // Both color longs pass through P0.N_2.d, so DAppEntry.of receives the converted values
        // rather than the raw literals. The first three strings are, in order, the id, the display
        // name and the host.
        return DAppEntry.of(str, str2, str3, blockchain, P0.N_2.d(j), P0.N_2.d(j2));
    }
}
