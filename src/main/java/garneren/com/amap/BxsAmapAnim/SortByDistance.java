/*
 * Comparator that orders PoiItems by ascending getDistance(), so sorting puts the nearest first.
 * Equal distances compare as 0.
 */
package garneren.com.amap.BxsAmapAnim;

import com.amap.api.services.core.PoiItem;

import java.util.Comparator;

public class SortByDistance implements Comparator<PoiItem> {

    @Override
    public int compare(PoiItem o1, PoiItem o2) {
        if (o1.getDistance()>o2.getDistance()){
            return 1;
        }
        if (o1.getDistance()<o2.getDistance()){
            return -1;
        }
        return 0;
    }
}
