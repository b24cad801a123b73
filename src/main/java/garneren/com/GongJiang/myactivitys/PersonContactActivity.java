package garneren.com.GongJiang.myactivitys;

/** Booking form field: the contact person. */
public class PersonContactActivity extends NameCommodityActivity {

    /**
     * Only the field name differs from the base form; the base class holds all other behaviour.
     */
    @Override
    protected String getFieldName() {
        return "联系人";
    }
}
