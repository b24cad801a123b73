/*
 * Callback receiving the current lists of selected category ids and names.
 */
package garneren.com.GongJiang.classfity.util;

import java.util.List;

public interface ClassifySelectListener {
    public void onSelect(List<String> selectIds, List<String>names);
}
