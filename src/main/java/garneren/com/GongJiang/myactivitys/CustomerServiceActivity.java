/*
 * Shows a customer-service chat screen plus a pop-up dialog that offers to dial a fixed number.
 * Sent messages are only added to an in-memory list shown in a RecyclerView; nothing is sent over
 * the network. onCreate builds the pop-up once through BackgroundBlurPopupWindows before any click
 * handler can run. A tap on rl_cs_phone sets the blur and dark overlay and shows the pop-up, and
 * its confirm button opens the dialer. onDestroy dismisses and releases the pop-up.
 */
package garneren.com.GongJiang.myactivitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.GongJiang.test.Msg;
import garneren.com.GongJiang.test.MsgAdapter;
import garneren.com.R;

/**
 * 客服
 */

public class CustomerServiceActivity extends AppCompatActivity implements View.OnClickListener {
  private RecyclerView msgRecyclerView;
  private EditText     inputText;
  private TextView     send;
  private BackgroundBlurPopupWindow mPopupWindow;

  private MsgAdapter adapter;
  /**
   * The adapter is built on this same list object, so adding here and then notifying is how new
   * rows appear; replacing the list would cut that link.
   */
  private List<Msg> msgList = new ArrayList<>();
  private RelativeLayout back;
  TextView tilte;
  TextView no;
  TextView yes;
  private RelativeLayout rl_cs_phone;
  private String str_avatar_url;
  private String token;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_customer_service);
    Intent intent = getIntent();
    str_avatar_url = intent.getStringExtra("iv_avatar_urls");
    token = intent.getStringExtra("token_cus");
    back = (RelativeLayout) findViewById(R.id.back);
    back.setOnClickListener(this);
    rl_cs_phone = (RelativeLayout) findViewById(R.id.rl_cs_phone);
    rl_cs_phone.setOnClickListener(this);
    // Must run before any click can arrive, because onClick and onDestroy use mPopupWindow without
    // a null check.
    BackgroundBlurPopupWindows();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    msgRecyclerView = (RecyclerView) findViewById(R.id.msg_recycler_view);
    inputText = (EditText) findViewById(R.id.input_text);
    send = (TextView) findViewById(R.id.send);
    msgRecyclerView.setLayoutManager(layoutManager);
    adapter = new MsgAdapter(msgList);
    msgRecyclerView.setAdapter(adapter);
    send.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String content = inputText.getText().toString();
        // Only the exact empty string is skipped; input of spaces alone is not trimmed and is
        // still added as a message.
        if (!"".equals(content)) {
          // Every message typed on this screen is created with the same type value, 1.
          Msg msg = new Msg(content, 1);
          msgList.add(msg);
          adapter.notifyItemInserted(msgList.size() - 1);//当有新消息时刷新recycleView中的显示
          msgRecyclerView.scrollToPosition(msgList.size() - 1);//将recycleView定位到哥最后一行
          inputText.setText("");//清空输入框中的内容
        }
      }
    });
  }
  private void BackgroundBlurPopupWindows() {
    // Inflated with no parent, so the size comes from the WRAP_CONTENT values given to the pop-up
    // window below.
    View v = getLayoutInflater().inflate(R.layout.dialog_myneed_all, null);
    mPopupWindow = new BackgroundBlurPopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, CustomerServiceActivity.this, true);
    mPopupWindow.setFocusable(true);//设置PopupWindow可获得焦点
    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());//设置PopupWindow的背景
    mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);//设置PopupWindow的动画效果

    tilte = (TextView) v.findViewById(R.id.tv_title);
    no = (TextView) v.findViewById(R.id.tv_no);
    yes = (TextView) v.findViewById(R.id.tv_yes);
    // The layout is a shared dialog layout, so the title and both button labels are filled in here
    // for the call prompt.
    tilte.setText("000-00000000");
    yes.setText("呼叫");
    no.setText("取消");
    no.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPopupWindow.dismiss();
      }
    });
    yes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialer is started first and then the pop-up is closed, so the pop-up is not left
        // open when the user returns.
        call("000-00000000");
        mPopupWindow.dismiss();
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.rl_cs_phone:
        // The blur, scale and dark colour are set again on every tap, just before showing, so
        // these values are always the ones in force.
        int corner = 10;//设置窗口模糊半径
        float factor = 1.2f;//设置窗口缩小因子
        mPopupWindow.setBlurRadius(corner);
        mPopupWindow.setDownScaleFactor(factor);
        mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
        // Both overlay calls come before showAtLocation, so the dark layer is already set up when
        // the window appears.
        mPopupWindow.resetDarkPosition();
        mPopupWindow.darkFillScreen();
        // The anchor view only supplies the window to attach to; Gravity.CENTER with zero offsets
        // centres the pop-up on screen.
        mPopupWindow.showAtLocation(rl_cs_phone, Gravity.CENTER, 0, 0);
        break;
    }
  }

  private void call(String phone) {
    // ACTION_DIAL opens the dialer with the number filled in but leaves placing the call to the
    // user.
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismissing first closes the window while the activity still exists, before the pop-up's own
    // cleanup runs.
    mPopupWindow.dismiss();
    mPopupWindow.onDestroy();
  }
}
