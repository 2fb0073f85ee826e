package y4;

/** y4.f_2 under its half name: kotlin.jvm.functions.Function3 whose invoke the code calls {@code b}. */
public interface Function3 extends f_2 {
}
