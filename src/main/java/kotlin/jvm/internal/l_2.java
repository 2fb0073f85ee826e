package kotlin.jvm.internal;

import kotlin.jvm.functions.Function1;

/** kotlin.jvm.internal.Lambda under its shortened name: a one-argument function object. */
public abstract class l_2 extends Lambda<Object> implements Function1<Object, Object> {
    protected l_2() {
        super(1);
    }
}
