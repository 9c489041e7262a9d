package uikit.component.swipe;

/**
 * The menu a SwipeMenuCreator fills.
 */
public class SwipeMenu {
}
