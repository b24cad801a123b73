package garneren.com.GongJiang.myactivitys;

/** Craftsman side: an after-sale request on one of my orders (extras token, order_id), shown as OrderGenerateActivity does. */
public class ApplicationaftersaleArtisanDetailActivity extends OrderGenerateActivity {
}
