package y4;

/** y4.a_2 under its half name: kotlin.jvm.functions.Function0 whose invoke the code calls {@code a()}. */
public interface Function0 extends a_2 {
}
