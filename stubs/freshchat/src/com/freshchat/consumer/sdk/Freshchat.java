// Stand-in for the Freshchat SDK (the help centre's live chat), which Maven Central does not serve: only the
// member the app calls. Live chat is a hosted service that is not part of this project, so the conversations
// screen it opens says that chat is not available here.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class Freshchat {
    public static void showConversations(Context context) {
        context.startActivity(new Intent(context, ConversationsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The conversations screen of the stand-in. */
    public static class ConversationsActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("Live chat is not available in this build.");
            setContentView(text);
        }
    }
}
