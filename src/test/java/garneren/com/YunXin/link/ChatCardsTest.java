package garneren.com.YunXin.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import garneren.com.AppTestBase;
import garneren.com.YunXin.extension.NeedsAttachment;
import garneren.com.YunXin.extension.OrderAttachment;
import garneren.com.YunXin.extension.ShouhouAttachment;

/**
 * Chat cards: the needs action of the input panel, and the order / after-sale message rows.
 */
public class ChatCardsTest extends AppTestBase {

    @Test
    public void picksNeedsAndSendsOneCardEach() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        NeedsAction action = new NeedsAction();
        action.setContainer(new Container(chat, "shop-yx", SessionTypeEnum.P2P));
        action.onClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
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
        action.onActivityResult(9, Activity.RESULT_CANCELED, new Intent());
        assertEquals(before, sent.size());
        action.onActivityResult(9, Activity.RESULT_OK, new Intent().putExtra("attachment", picked));
        assertEquals(before + 2, sent.size());
        assertEquals("修水管", sent.get(before).getContent());
        assertEquals("shop-yx", sent.get(before + 1).getSessionId());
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
        View row = new MsgViewHolderOrder(null).convert(new FrameLayout(chat), MessageBuilder.createCustomMessage("shop-yx", SessionTypeEnum.P2P, order));
        assertTrue(texts(row).contains("空调清洗"));
        assertTrue(texts(row).contains("订单号:SN100"));
        assertTrue(texts(row).contains("预约时间:"));

        ShouhouAttachment shouhou = new ShouhouAttachment();
        shouhou.setTitle("售后：漏水");
        shouhou.setOrder_no("SN200");
        shouhou.setTime("1700000000");
        shouhou.setImgurl("http://localhost/t.png");
        View row2 = new MsgViewHolderShouhou(null).convert(new FrameLayout(chat), MessageBuilder.createCustomMessage("shop-yx", SessionTypeEnum.P2P, shouhou));
        assertTrue(texts(row2).contains("售后：漏水"));
        assertTrue(texts(row2).contains("订单号:SN200"));
    }
}
