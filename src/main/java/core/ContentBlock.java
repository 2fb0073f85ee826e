package core;

/**
 * The content that ThemedContentLambda hands on: a functions.Callback for ExploreSection (kind 0),
 * a functions.Action for NotificationsPanel. It declares no member of its own.
 */
public interface ContentBlock {
}
