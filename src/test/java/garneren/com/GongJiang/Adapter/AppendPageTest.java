/*
 * Checks, adapter by adapter, that appending a page tells RecyclerView about every inserted row.
 * Each adapter is built over an empty list, or over a response whose data is set to an empty list.
 * An observer sums the counts from onItemRangeInserted, a page of two fresh beans goes to the
 * adapter's add method, and the sum must be 2. Two adapters are inner classes of screens, reached
 * by reflection on their constructor and add method. Contexts and listeners are passed as null,
 * since the adapters are never attached to a RecyclerView and no row is bound.
 */
package garneren.com.GongJiang.Adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import garneren.com.AppTestBase;
import garneren.com.GongJiang.Gson.Address;
import garneren.com.GongJiang.Gson.AdvancePayBean;
import garneren.com.GongJiang.Gson.BaoXiang;
import garneren.com.GongJiang.Gson.BlackListBean;
import garneren.com.GongJiang.Gson.BxsArtSellGson;
import garneren.com.GongJiang.Gson.CraEvaluation;
import garneren.com.GongJiang.Gson.FocusCraftsman;
import garneren.com.GongJiang.Gson.GJLBGson;
import garneren.com.GongJiang.Gson.GJVideoPingLun;
import garneren.com.GongJiang.Gson.Integration;
import garneren.com.GongJiang.Gson.MyEvaluation;
import garneren.com.GongJiang.Gson.MyNeedAll;
import garneren.com.GongJiang.Gson.MyNeedDemandSignUp;
import garneren.com.GongJiang.Gson.MyPosting;
import garneren.com.GongJiang.Gson.MyRedPacket;
import garneren.com.GongJiang.Gson.MyRegistration;
import garneren.com.GongJiang.Gson.MyReleaseVideo;
import garneren.com.GongJiang.Gson.NeedToInvite;
import garneren.com.GongJiang.Gson.OrderAll;
import garneren.com.GongJiang.Gson.PaiMingGson;
import garneren.com.GongJiang.Gson.PingLunGson;
import garneren.com.GongJiang.Gson.ShiPinGson;
import garneren.com.GongJiang.Gson.SilverSubsidiary;
import garneren.com.GongJiang.Gson.Turntable;
import garneren.com.GongJiang.Gson.VoucherCentreCup;
import garneren.com.GongJiang.Gson.WenZhangPingLunGson;
import garneren.com.GongJiang.Gson.WorkVideo;
import garneren.com.GongJiang.Gson.YouHuiQuanGson;
import garneren.com.GongJiang.Gson.ZiXunDetailGson;
import garneren.com.GongJiang.Gson.ZiXunGson;
import garneren.com.GongJiang.plot.ImageWatcher.MessageAdapter;
import garneren.com.GouMaiFuWu.Adapter.DianPuQuanBuAdapter;
import garneren.com.GouMaiFuWu.Adapter.ServiceOrderAdapter;
import garneren.com.GouMaiFuWu.Gson.DianPuGson;
import garneren.com.GouMaiFuWu.Gson.ServiceOrder;
import garneren.com.R;

/**
 * Loading another page into a list announces every appended row to the RecyclerView, not only the
 * first one.
 */
public class AppendPageTest extends AppTestBase {

    @Test
    public void adaptersAnnounceEveryAppendedRow() throws Exception {
        // Each call pairs an adapter with its add method and a constructor for that adapter's row
        // bean.
        announces(new IntegrationFragmentAdapter(new ArrayList<>()), IntegrationFragmentAdapter::add, Integration.DataBean::new);
        // Adapters that wrap a whole response need its data set to an empty list first, so add has
        // a list to append to.
        Address address = new Address();
        address.setData(new ArrayList<>());
        announces(new AddressAdapter(address, null), AddressAdapter::add, Address.DataBean::new);
        announces(new TurntableAdapter(new ArrayList<>()), TurntableAdapter::add, Turntable.DataBean::new);
        announces(new VoucherCentreCupAdapter(null, new ArrayList<>()), VoucherCentreCupAdapter::add, VoucherCentreCup.DataBean::new);
        announces(new SilverSubsidiaryAdapter(new ArrayList<>()), SilverSubsidiaryAdapter::add, SilverSubsidiary.DataBean::new);
        announces(new ZXSSAdapter(news(), null, null), ZXSSAdapter::add, ZiXunGson.DataBean::new);
        announces(new MyPostingAdapter(new ArrayList<>()), MyPostingAdapter::add, MyPosting.DataBean::new);
        announces(new GJLBAdapter(null, new ArrayList<>()), GJLBAdapter::add, GJLBGson.DataBean::new);
        ShiPinGson videos = new ShiPinGson();
        videos.setData(new ArrayList<>());
        announces(new XSPAdapter(null, videos), XSPAdapter::add, ShiPinGson.DataBean::new);
        announces(new BlackListAdapter(null, new ArrayList<>()), BlackListAdapter::add, BlackListBean.DataBean::new);
        announces(new NeedToInviteAdapter(null, null, new ArrayList<>()), NeedToInviteAdapter::add, NeedToInvite.DataBean::new);
        announces(new ZiXunVideoAdapter(R.layout.item_geren_xsp, new ArrayList<>(), null), ZiXunVideoAdapter::add, ZiXunGson.DataBean::new);
        // This adapter takes its list through setDataList rather than through its constructor.
        MyNeedDemandSignUpAdapter signUps = new MyNeedDemandSignUpAdapter(null);
        signUps.setDataList(new ArrayList<>());
        announces(signUps, MyNeedDemandSignUpAdapter::add, MyNeedDemandSignUp.DataBean::new);
        announces(new FaXianAdapter(R.layout.include_zixun, new ArrayList<>()), FaXianAdapter::add, ZiXunGson.DataBean::new);
        announces(new MyEvaluationAdapter(null, new ArrayList<>()), MyEvaluationAdapter::add, MyEvaluation.DataBean::new);
        announces(new ZiXunVideoPLAdapter(new ArrayList<>()), ZiXunVideoPLAdapter::add, WenZhangPingLunGson.DataBean::new);
        announces(new MyRedPacketAdapter(new ArrayList<>(), null), MyRedPacketAdapter::add, MyRedPacket.DataBean::new);
        announces(new MyCouponsAdapter(new ArrayList<>()), MyCouponsAdapter::add, YouHuiQuanGson.DataBean::new);
        announces(new VipMembersOrderAdapter(new ArrayList<>(), null), VipMembersOrderAdapter::add, OrderAll.DataBean::new);
        announces(new NeiRongShouCangAdapter(null, news()), NeiRongShouCangAdapter::add, ZiXunGson.DataBean::new);
        announces(new MyRegistrationAdapter(null, null, new ArrayList<>()), MyRegistrationAdapter::add, MyRegistration.DataBean::new);
        announces(new FocusCraftsmanAdapter(null, null, new ArrayList<>()), FocusCraftsmanAdapter::add, FocusCraftsman.DataBean::new);
        announces(new MyReleaseVideoAdapter(R.layout.item_geren_xsp, new ArrayList<>(), null), MyReleaseVideoAdapter::add, MyReleaseVideo.DataBean::new);
        announces(new ZiXunAdapter(R.layout.include_zixun, new ArrayList<>()), ZiXunAdapter::add, ZiXunGson.DataBean::new);
        announces(new PaiMingAdapter(new ArrayList<>(), null), PaiMingAdapter::add, PaiMingGson.DataBean::new);
        announces(new WorkVideoAdapter(new ArrayList<>(), null, null), WorkVideoAdapter::add, WorkVideo.DataBean::new);
        announces(new IcommentRVAdapter(new ArrayList<>()), IcommentRVAdapter::add, PingLunGson.DataBean::new);
        announces(new ZiXunDetailAdapter(R.layout.include_zixun2, new ArrayList<>()), ZiXunDetailAdapter::add, ZiXunDetailGson.DataBean::new);
        announces(new AdvancePaymentAdapter(null, new ArrayList<>()), AdvancePaymentAdapter::add, AdvancePayBean.DataBean::new);
        announces(new NewBxsArtSellAdapter(null, new ArrayList<>()), NewBxsArtSellAdapter::add, BxsArtSellGson.DataBean::new);
        announces(new BaoXiangAdapter(new ArrayList<>(), null), BaoXiangAdapter::add, BaoXiang.DataBean::new);
        announces(new MyNeedsAllAdapter(null, null, new ArrayList<>()), MyNeedsAllAdapter::add, MyNeedAll.DataBean::new);
        announces(new VideoPLAdapter(new ArrayList<>()), VideoPLAdapter::add, GJVideoPingLun.DataBean::new);
        // MessageAdapter's list is supplied through set() before the append.
        MessageAdapter messages = new MessageAdapter(null);
        messages.set(new ArrayList<>());
        announces(messages, MessageAdapter::add, CraEvaluation.DataBean::new);
        MyReleaseVideo released = new MyReleaseVideo();
        released.setData(new ArrayList<>());
        // These two adapters are reached by class name, and their add is invoked reflectively
        // through addByName.
        announces(inner("garneren.com.GongJiang.myactivitys.XSPbofangActivity", released), AppendPageTest::addByName, MyReleaseVideo.DataBean::new);
        announces(inner("garneren.com.GongJiang.ZXActivity.YuLeActivity", news()), AppendPageTest::addByName, ZiXunGson.DataBean::new);
        announces(new DianPuQuanBuAdapter(null, new ArrayList<>()), DianPuQuanBuAdapter::add, DianPuGson.DataBean.ListBean::new);
        announces(new ServiceOrderAdapter(new ArrayList<>(), null), ServiceOrderAdapter::add, ServiceOrder.DataBean::new);
    }

    /** Appends a page of two plain beans and checks that both rows were announced as inserted. */
    private static <A extends RecyclerView.Adapter<?>, B> void announces(A adapter, BiConsumer<A, List<B>> add, Supplier<B> bean) {
        // A one-element array lets the anonymous observer add to a count that the enclosing method
        // then reads.
        int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Sums every announced range: one notice of two rows, or two notices of one row
                // each, both give 2, while announcing only the first row gives 1.
                inserted[0] += itemCount;
            }
        });
        // The page is a mutable ArrayList, so an adapter that keeps or alters the list it receives
        // does not fail as it would on a fixed-size Arrays.asList list.
        add.accept(adapter, new ArrayList<>(Arrays.asList(bean.get(), bean.get())));
        // The adapter's class name in the message identifies which one failed.
        assertEquals(adapter.getClass().getName() + " announced rows", 2, inserted[0]);
    }

    /**
     * An empty news response, used by the several adapters that wrap a ZiXunGson.
     */
    private static ZiXunGson news() {
        ZiXunGson news = new ZiXunGson();
        news.setData(new ArrayList<>());
        return news;
    }

    /** The screen's own MyAdapter, which is not visible from here, over the given response. */
    private static RecyclerView.Adapter<?> inner(String screen, Object response) throws Exception {
        // A non-static inner class's constructor takes the outer instance first; null is passed
        // for it, so the adapter is created without a screen.
        Constructor<?> constructor = Class.forName(screen + "$MyAdapter").getDeclaredConstructor(Class.forName(screen), response.getClass());
        constructor.setAccessible(true);
        return (RecyclerView.Adapter<?>) constructor.newInstance(null, response);
    }

    /**
     * Calls the adapter's own declared add(List), even if it is private. A missing method or a
     * failing call becomes an AssertionError carrying the cause.
     */
    private static void addByName(RecyclerView.Adapter<?> adapter, List<?> page) {
        try {
            Method add = adapter.getClass().getDeclaredMethod("add", List.class);
            add.setAccessible(true);
            add.invoke(adapter, page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
