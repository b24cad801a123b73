/*
 * Detail screen that reads two extras from its launching Intent, a serialized string map under
 * "map" and an int "member_id" that defaults to 0, and keeps both in fields; its click handler
 * does nothing.
 */
package garneren.com.GongJiang.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.Map;

import garneren.com.R;

public class PaiMingDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private Map<String, String> map;
    private int member_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_ming_detail);
        Intent intent = getIntent();
        map= (Map<String, String>) intent.getSerializableExtra("map");
        member_id=intent.getIntExtra("member_id",0);
    }

    @Override
    public void onClick(View v) {
    }
}
