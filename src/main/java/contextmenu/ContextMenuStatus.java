package contextmenu;

/** ContextMenuState.Status: whether the context menu is open, and where. */
public abstract class ContextMenuStatus {
}
