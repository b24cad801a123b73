package garneren.com.GongJiang.myactivitys;

/** Booking form field: the contact phone number. */
public class ContactPhoneNumberActivity extends NameCommodityActivity {

    /**
     * The number gets only the non-empty check, and its format is not validated.
     */
    @Override
    protected String getFieldName() {
        return "联系电话";
    }
}
