package app.wallet.query;

public final class IndexRange {
    public final int index;
    public final int start;
    public final int end;

    /**
     * The arguments run start, end, index, which is not the field order. All three are int, so
     * swapping them still compiles.
     */
    public IndexRange(int start, int end, int index) {
        this.index = index;
        this.start = start;
        this.end = end;
    }
}
