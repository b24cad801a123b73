package garneren.com.GongJiang.myactivitys;

/** Member side: the state of my after-sale request (extras token, order_id, artisan_nickname), shown as OrderGenerateActivity does. */
public class ApplicationaftersaleDetailActivity extends OrderGenerateActivity {
}
