/*
 * Presents a booking form as six tappable rows, each of which opens its own editing activity.
 * onCreateView inflates the layout and keeps the root in a field, then initView looks up each row
 * by id and registers this fragment as the shared click listener. onClick tells the rows apart by
 * view id and starts the matching activity. No data is passed to or returned from the started
 * activities, so each row only navigates.
 */
package garneren.com.GongJiang.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import garneren.com.GongJiang.myactivitys.CommodityDescriptionActivity;
import garneren.com.GongJiang.myactivitys.ContactPhoneNumberActivity;
import garneren.com.GongJiang.myactivitys.NameCommodityActivity;
import garneren.com.GongJiang.myactivitys.PersonContactActivity;
import garneren.com.GongJiang.myactivitys.ProductSpecificationsActivity;
import garneren.com.GongJiang.myactivitys.SocialInformationActivity;
import garneren.com.R;

public class BookingMaterialFragment extends Fragment implements View.OnClickListener{

    /**
     * Inflated root, kept so initView can look up the rows; it must be assigned before initView
     * runs.
     */
    private View view;
    private RelativeLayout rl_name_commodity;
    private RelativeLayout rl_product_specification;
    private RelativeLayout rl_person_contact;
    private RelativeLayout rl_contact_phonenumber;
    private RelativeLayout rl_quantity_commodity;
    private RelativeLayout rl_commodity_description;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_booking_material, container, false);
        // Must come after the inflate above, because initView reads the view field.
        initView();
        return view;
    }

    /**
     * Each lookup is cast and used at once, so a layout without one of these ids makes the
     * following setOnClickListener throw a NullPointerException.
     */
    private void initView() {
        rl_name_commodity = (RelativeLayout)view.findViewById(R.id.rl_name_commodity);
        rl_name_commodity.setOnClickListener(this);
        rl_product_specification = (RelativeLayout)view.findViewById(R.id.rl_product_specification);
        rl_product_specification.setOnClickListener(this);
        rl_person_contact = (RelativeLayout)view.findViewById(R.id.rl_person_contact);
        rl_person_contact.setOnClickListener(this);
        rl_contact_phonenumber = (RelativeLayout)view.findViewById(R.id.rl_contact_phonenumber);
        rl_contact_phonenumber.setOnClickListener(this);
        rl_quantity_commodity = (RelativeLayout)view.findViewById(R.id.rl_quantity_commodity);
        rl_quantity_commodity.setOnClickListener(this);
        rl_commodity_description = (RelativeLayout)view.findViewById(R.id.rl_commodity_description);
        rl_commodity_description.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One listener serves all six rows, so the view id is the only way to tell which row was
        // tapped; every Intent is built with no extras.
        switch (v.getId()){
            case R.id.rl_name_commodity:
                startActivity(new Intent(getActivity(),NameCommodityActivity.class));
                break;
            case R.id.rl_product_specification:
                startActivity(new Intent(getActivity(),ProductSpecificationsActivity.class));
                break;
            case R.id.rl_person_contact:
                startActivity(new Intent(getActivity(),PersonContactActivity.class));
                break;
            case R.id.rl_contact_phonenumber:
                startActivity(new Intent(getActivity(),ContactPhoneNumberActivity.class));
                 break;
            case R.id.rl_quantity_commodity:
                startActivity(new Intent(getActivity(),SocialInformationActivity.class));
                break;
            case R.id.rl_commodity_description:
                startActivity(new Intent(getActivity(),CommodityDescriptionActivity.class));
                break;
                // Clicks from any other view that might share this listener are ignored.
                default:
                    break;
        }

    }
}
