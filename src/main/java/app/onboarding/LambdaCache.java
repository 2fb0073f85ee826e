/*
 * Builds one shared E0.c_2 around BackspaceKey.INSTANCE when the class loads.
 */
package app.onboarding;

public abstract class LambdaCache {
    public static final E0.c_2 content = new E0.c_2(1250878055, BackspaceKey.INSTANCE, false);
}
