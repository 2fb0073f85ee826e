package support;

import saveable.StateSaver;

/** The Saver companion's default saver: saves a value as it is and restores it as it was saved. */
public final class SaverCompanion {
    private SaverCompanion() {
    }

    public static final StateSaver INSTANCE = new StateSaver(0,
            (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, value) -> value,
            (kotlin.jvm.functions.Function1<Object, Object>) value -> value);
}
