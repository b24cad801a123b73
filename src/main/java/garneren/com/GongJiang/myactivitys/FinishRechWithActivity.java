/*
 * Reuses the parent result page and picks its title from the type extra. It adds a button that
 * opens the bill when an id extra is present. The content line shows a monthly withdrawal count
 * only when current_num is supplied.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.view.View;

import garneren.com.R;

/** Result of a top-up, withdrawal or deposit payment/refund (extra type 1-6); shows the bill (extra id). */
public class FinishRechWithActivity extends FinishCertificationActivity {

    @Override
    protected void initView() {
        super.initView();
        // super.initView() set the fixed header; this replaces it with the type-based title, so
        // the header and the title text match.
        setHeaderTitle(getFinishTitle());
        View look = findViewById(R.id.tv_finish_look);
        // Without an id extra the link stays hidden, so the click handler below can only run when
        // an id exists.
        look.setVisibility(getIntent().getStringExtra("id") == null ? View.GONE : View.VISIBLE);
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinishRechWithActivity.this, BillingRecordsDetailsActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
                // Closing this page after starting the bill screen means Back from the bill does
                // not return here.
                finish();
            }
        });
    }

    @Override
    protected String getFinishTitle() {
        // String.valueOf turns a missing extra into "null", which falls through to the default
        // case, whereas switching on a null string would throw. For example, type "4" gives the
        // withdrawal text and a missing type gives the top-up text.
        String type = String.valueOf(getIntent().getStringExtra("type"));
        switch (type) {
            case "3":
            case "4":
                return "提现申请已提交";
            case "5":
                return "保证金缴纳成功";
            case "6":
                return "保证金退还申请已提交";
            default:
                return "充值成功";
        }
    }

    @Override
    protected String getFinishContent() {
        String num = getIntent().getStringExtra("current_num");
        // With current_num "2" the text reads 本月已提现2次; without the extra the content line stays
        // empty.
        return num == null ? "" : "本月已提现" + num + "次";
    }
}
