package garneren.com.GongJiang.myactivitys;

/** Booking form field: the goods description. */
public class CommodityDescriptionActivity extends NameCommodityActivity {

    /**
     * Only the name changes, and the title, hint and empty-input toast all use it.
     */
    @Override
    protected String getFieldName() {
        return "商品描述";
    }
}
