/*
 * Callback that takes the same page, position and value arguments; ArtisanFragment registers one
 * through setGridItemLongClickListener.
 */
package garneren.com.GongJiang.Interface;


public interface GridItemLongClickListener {
    void click(int page, int po, String value);
}
