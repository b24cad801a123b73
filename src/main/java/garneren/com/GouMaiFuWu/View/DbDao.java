package garneren.com.GouMaiFuWu.View;

import android.content.Context;

/** Search history of the service search (the same store and calls as ShopDbDao). */
public class DbDao extends ShopDbDao {

    /**
     * Adds no behaviour, so any change to ShopDbDao applies here as well.
     */
    public DbDao(Context context) {
        super(context);
    }
}
