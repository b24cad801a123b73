/*
 * Shows the personal validation data screen by inflating its layout; no views are bound and no
 * data is loaded here.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import garneren.com.R;

public class PersonalValidationDataActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_validation_data);
    }
}
