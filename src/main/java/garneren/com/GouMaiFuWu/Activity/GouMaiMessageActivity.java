package garneren.com.GouMaiFuWu.Activity;

import garneren.com.GongJiang.Activity.MessageActivity;

/** Messages of the buy-services area: the system notices screen. */
public class GouMaiMessageActivity extends MessageActivity {
}
