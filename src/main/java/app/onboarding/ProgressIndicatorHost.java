/*
 * Builds one shared E0.c_2 around ProgressIndicatorContent.INSTANCE when the class loads.
 */
package app.onboarding;

public abstract class ProgressIndicatorHost {
    public static final E0.c_2 content = new E0.c_2(1627199634, ProgressIndicatorContent.INSTANCE, false);
}
