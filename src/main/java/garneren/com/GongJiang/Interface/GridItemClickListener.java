/*
 * Callback that receives the page, position and string value of a clicked grid item.
 */
package garneren.com.GongJiang.Interface;


public interface GridItemClickListener {
    void click(int page, int po, String value);
}
