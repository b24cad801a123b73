/*
 * Loads the full city list from the server and shows it in a vertical RecyclerView. onCreate posts
 * to the city endpoint, and the response is parsed with Gson into AllCityData. Only a code of 1
 * leads to the list being built; otherwise the server message is shown as a short toast.
 */
package garneren.com.GongJiang.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import java.util.ArrayList;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.CitySelectAdapter;
import garneren.com.GongJiang.Gson.AllCityData;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

public class CitySelectActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<City> allCities;
    private ArrayList<HotCity> hotCities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        initView();
        OkHttps();

    }
    /**
     * No request parameters are sent. Only onSuccess is overridden, so nothing on screen changes
     * when the request fails.
     */
    private void OkHttps() {
        OkGo.<String>post(Contacts.url1+"xkl/city/all")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AllCityData cityData=new Gson().fromJson(s,AllCityData.class);
                        if (cityData.getCode()==1){
                            initUI(cityData);
                        }else{
                            ToastUtils.showShortToast(CitySelectActivity.this,cityData.getMsg());
                        }

                    }
                });
    }

    private void initUI(AllCityData cityData) {
        // The RecyclerView is looked up here rather than in the empty initView, so the field stays
        // null until a successful response arrives.
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is built from the city list and attached to the RecyclerView.
        CitySelectAdapter cityAdapter = new CitySelectAdapter(this, cityData.getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cityAdapter);

    }

    private void initView() {
    }

}
