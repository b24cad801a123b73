/*
 * Shows one message's text and edit time, which the caller passes as the String extras "content"
 * and "edit_time"; the back button finishes the screen.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garneren.com.R;

public class MessageDetailsActivity extends AppCompatActivity implements View.OnClickListener{

    private  String content,edit_time;
    private TextView tv_content,tv_edit_time;
    private RelativeLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and setText(null) then shows an
        // empty field.
        content = intent.getStringExtra("content");
        edit_time = intent.getStringExtra("edit_time");

        // Runs after the extras are read, because initView writes them straight into the
        // TextViews.
        initView();
    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_edit_time = (TextView) findViewById(R.id.tv_edit_time);
        tv_content.setText(content);
        tv_edit_time.setText(edit_time);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }
}
