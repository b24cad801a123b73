/*
 * Shows the chat message layout and keeps the launching intent's "token_chat" string extra in a
 * field, which is null when the extra is absent.
 */
package garneren.com.GongJiang.ChatMessage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import garneren.com.R;

public class ChatMessageActivity extends AppCompatActivity {

    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        token = getIntent().getStringExtra("token_chat");
    }
}
