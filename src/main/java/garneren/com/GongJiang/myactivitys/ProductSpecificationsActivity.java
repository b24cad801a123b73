package garneren.com.GongJiang.myactivitys;

/** Booking form field: the product specification. */
public class ProductSpecificationsActivity extends NameCommodityActivity {

    /**
     * Only the field name differs from the base form; the base class holds all other behaviour.
     */
    @Override
    protected String getFieldName() {
        return "产品规格";
    }
}
