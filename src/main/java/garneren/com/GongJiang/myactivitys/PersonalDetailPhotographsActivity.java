/*
 * Activity that only inflates activity_personal_detail_photographs as its content view; it adds no
 * other behaviour.
 */
package garneren.com.GongJiang.myactivitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import garneren.com.R;

public class PersonalDetailPhotographsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail_photographs);
    }
}
