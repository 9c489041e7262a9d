/*
 * Callbacks for a list's refresh and load-more actions, each given an int tag.
 */
package uikit.component.view;

public interface IXListViewListener {
  public void onRefresh(int tag);

  public void onLoadMore(int tag);
}
