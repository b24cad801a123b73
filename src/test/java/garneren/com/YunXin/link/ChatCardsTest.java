/*
 * Tests the chat add-ons against a bare Activity and the message service's list of sent messages.
 * Each sending test records the list size before acting and reads new messages from that index,
 * because the list may already hold earlier messages. The needs action starts a picker and sends
 * one custom message per attachment returned. The order and after-sale view holders render an
 * attachment's fields into a row. The goods and order cards show their bean, open details or send
 * one attachment and then hide. The first common P2P action is a camera action that sends the
 * photo taken.
 */
package garneren.com.YunXin.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.CameraAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.GoodsChatBean;
import garneren.com.GongJiang.goods.activity.GoodsMsgActivity;
import garneren.com.GongJiang.order.bean.AllorderBean;
import garneren.com.R;
import garneren.com.YunXin.extension.GoodsAttachment;
import garneren.com.YunXin.extension.NeedsAttachment;
import garneren.com.YunXin.extension.OrderAttachment;
import garneren.com.YunXin.extension.ShouhouAttachment;
import garneren.com.YunXin.view.TopWindowOrderView;
import garneren.com.YunXin.view.TopWindowView;
import garneren.com.util.utils;

/**
 * Chat cards: the needs action of the input panel, and the order / after-sale message rows.
 */
public class ChatCardsTest extends AppTestBase {

    @Test
    public void picksNeedsAndSendsOneCardEach() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        NeedsAction action = new NeedsAction();
        // The container supplies the activity that starts the picker and the session id, shop-yx,
        // that sent messages go to.
        action.setContainer(new Container(chat, "shop-yx", SessionTypeEnum.P2P));
        action.onClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The picker is started for a result, with the string class name and fromType 2 as an int
        // extra.
        assertEquals("garneren.com.GongJiang.myactivitys.DengjiDetailsActivity", pick.getComponent().getClassName());
        assertEquals(2, pick.getIntExtra("fromType", 0));

        List<IMMessage> sent = NIMClient.getService(MsgService.class).getSentMessages();
        int before = sent.size();
        ArrayList<NeedsAttachment> picked = new ArrayList<>();
        for (String note : new String[]{"修水管", "装灯"}) {
            NeedsAttachment need = new NeedsAttachment();
            need.setNote(note);
            picked.add(need);
        }
        // Request code 9 is used for both results. A cancelled one must send nothing, even with an
        // intent present.
        action.onActivityResult(9, Activity.RESULT_CANCELED, new Intent());
        assertEquals(before, sent.size());
        action.onActivityResult(9, Activity.RESULT_OK, new Intent().putExtra("attachment", picked));
        // Two picked needs give two messages, sent in the order they were picked.
        assertEquals(before + 2, sent.size());
        // A needs message's content is expected to be its note.
        assertEquals("修水管", sent.get(before).getContent());
        assertEquals("shop-yx", sent.get(before + 1).getSessionId());
        // Each message carries its own attachment object and goes to session shop-yx.
        assertEquals(picked.get(1), sent.get(before + 1).getAttachment());
    }

    @Test
    public void orderAndAfterSaleRowsShowTheirOrder() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        OrderAttachment order = new OrderAttachment();
        order.setTitle("空调清洗");
        order.setOrder_no("SN100");
        order.setTime("1700000000");
        order.setImgurl("http://localhost/t.png");
        // convert is given a fresh parent and a custom message built around the attachment. The
        // holder is created with null, so convert must work without that argument.
        View row = new MsgViewHolderOrder(null).convert(new FrameLayout(chat), MessageBuilder.createCustomMessage("shop-yx", SessionTypeEnum.P2P, order));
        assertTrue(texts(row).contains("空调清洗"));
        assertTrue(texts(row).contains("订单号:SN100"));
        // Only the 预约时间: label is checked, not how the time value is formatted.
        assertTrue(texts(row).contains("预约时间:"));

        ShouhouAttachment shouhou = new ShouhouAttachment();
        shouhou.setTitle("售后：漏水");
        shouhou.setOrder_no("SN200");
        shouhou.setTime("1700000000");
        shouhou.setImgurl("http://localhost/t.png");
        // The after-sale holder is expected to render the title and to prefix the order number as
        // 订单号:, as the order holder does.
        View row2 = new MsgViewHolderShouhou(null).convert(new FrameLayout(chat), MessageBuilder.createCustomMessage("shop-yx", SessionTypeEnum.P2P, shouhou));
        assertTrue(texts(row2).contains("售后：漏水"));
        assertTrue(texts(row2).contains("订单号:SN200"));
    }

    @Test
    public void goodsCardOpensTheGoodsAndSendsItOnce() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsChatBean goods = new GoodsChatBean();
        goods.setTitle("热水器安装");
        goods.setPrice("99");
        goods.setPrice_door("10");
        goods.setShop_id("5");
        goods.setGoods_id("77");
        goods.setImage_url("http://localhost/g.png");
        goods.setDescribeView("包安装");
        View card = TopWindowView.getView(chat, "shop-yx", goods);
        // The card's texts joined by newlines are: the title, the price after ￥, the door fee
        // written as (上门费10元) and the send label.
        assertEquals("热水器安装\n￥99\n(上门费10元)\n发送\n", texts(card));
        // Clicking the card itself opens the goods screen, with shop id as sid and goods id as
        // gid, both as strings.
        card.performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(GoodsMsgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5", open.getStringExtra("sid"));
        assertEquals("77", open.getStringExtra("gid"));

        List<IMMessage> sent = NIMClient.getService(MsgService.class).getSentMessages();
        int before = sent.size();
        card.findViewById(R.id.tv_send).performClick();
        // Sending hides the card and adds exactly one message, whose GoodsAttachment takes its
        // subtitle from describeView.
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(before + 1, sent.size());
        assertEquals("shop-yx", sent.get(before).getSessionId());
        GoodsAttachment link = (GoodsAttachment) sent.get(before).getAttachment();
        assertEquals("77", link.getGoods_id());
        assertEquals("包安装", link.getSubtitle());

        // A door price of "0" hides the door-fee text, and a null bean gives a card that is
        // already hidden.
        goods.setPrice_door("0");
        assertEquals(View.GONE, TopWindowView.getView(chat, "shop-yx", goods).findViewById(R.id.tv_price_door).getVisibility());
        assertEquals(View.GONE, TopWindowView.getView(chat, "shop-yx", null).getVisibility());
    }

    @Test
    public void orderCardSendsAnOrderOrAnAfterSale() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // With "1" as the second argument the card sends an OrderAttachment, and with "2" below it
        // sends a ShouhouAttachment.
        AllorderBean order = new AllorderBean(11, "1", "", "空调清洗", "SN100", "40", "http://localhost/t.png", "1700000000", "");
        View card = TopWindowOrderView.getView(chat, "shop-yx", order);
        // The time line is built with utils.transForDate2, so the expected text follows that
        // formatter rather than a fixed string.
        assertEquals("空调清洗\nSN100\n" + utils.transForDate2("1700000000") + "\n发送\n", texts(card));
        List<IMMessage> sent = NIMClient.getService(MsgService.class).getSentMessages();
        int before = sent.size();
        card.findViewById(R.id.tv_send).performClick();
        assertEquals(View.GONE, card.getVisibility());
        // The order card's attachment carries "40" as its order id.
        assertEquals("40", ((OrderAttachment) sent.get(before).getAttachment()).getOrder_id());

        order = new AllorderBean(12, "2", "漏水", "空调清洗", "SN100", "40", "http://localhost/t.png", "1700000000", "A1");
        TopWindowOrderView.getView(chat, "shop-yx", order).findViewById(R.id.tv_send).performClick();
        // The after-sale message comes after the order message, at index before + 1. Its id and
        // note come from the last and third constructor arguments.
        ShouhouAttachment afterSale = (ShouhouAttachment) sent.get(before + 1).getAttachment();
        assertEquals("A1", afterSale.getId());
        assertEquals("漏水", afterSale.getNote());
        // A null order gives a card that is already hidden, as with the goods card.
        assertEquals(View.GONE, TopWindowOrderView.getView(chat, "shop-yx", null).getVisibility());
    }

    @Test
    public void cameraActionSendsThePhotoTakenAndNothingWhenCancelled() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The first common P2P action is expected to be the camera action.
        BaseAction camera = NimUIKit.getCommonP2PSessionCustomization().actions.get(0);
        assertTrue(camera instanceof CameraAction);
        camera.setContainer(new Container(chat, "shop-yx", SessionTypeEnum.P2P));
        camera.onClick();
        // The request code from this started intent is reused, so the results below match the
        // camera's own request.
        org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());

        List<IMMessage> sent = NIMClient.getService(MsgService.class).getSentMessages();
        int before = sent.size();
        // A cancelled shot with null data must send nothing.
        camera.onActivityResult(shot.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(before, sent.size());
        // A successful result carries the photo as a file URI in the intent data.
        camera.onActivityResult(shot.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/DCIM/p1.jpg"))));
        assertEquals("shop-yx", sent.get(before).getSessionId());
        // The image message is expected to go to shop-yx, with the file name from the URI as its
        // display name.
        assertEquals("p1.jpg", ((ImageAttachment) sent.get(before).getAttachment()).getDisplayName());
    }
}
