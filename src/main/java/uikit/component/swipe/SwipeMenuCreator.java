/*
 * Callback that is handed a SwipeMenu through create so it can fill it in.
 */
package uikit.component.swipe;

/**
 * Menu Creator
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);

}
