package garneren.com.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AdvertBean;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;

/** Loads the advert banners (home, category, floor) and sizes single advert pictures by a ratio. */
public class AdvertHelper {

    private static AdvertHelper instance;

    public static synchronized AdvertHelper getInstance() {
        if (instance == null) {
            instance = new AdvertHelper();
        }
        return instance;
    }

    public void multipleView(Context context, String type, Banner banner, double scale) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        request(context, params, banner, scale, false);
    }

    public void homemultipleView(Context context, String type, Banner banner, double scale) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        request(context, params, banner, scale, true);
    }

    public void categoryView(Context context, String name, Banner banner, double scale) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("name", name);
        request(context, params, banner, scale, false);
    }

    public void multipleViewFloor(Context context, Banner banner, double scale, List<AdvertBean.DataBean> adverts) {
        show(context, banner, scale, adverts, false);
    }

    public void imageSingleAnalyse(Context context, String url, ImageView imageView, double scale) {
        GlideUtils.multipleView(context, url, imageView, scale);
    }

    private void request(final Context context, Map<String, String> params, final Banner banner, final double scale, final boolean round) {
        OkgoRequest.OkgoPostWay(context, Contacts.bannerurl, params, new OkgoCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    JSONArray array = new JSONObject(result).optJSONArray("data");
                    String data = array == null ? "[]" : array.toString();
                    List<AdvertBean.DataBean> adverts = new Gson().fromJson(data, new TypeToken<List<AdvertBean.DataBean>>() {
                    }.getType());
                    show(context, banner, scale, adverts, round);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    private void show(final Context context, Banner banner, double scale, final List<AdvertBean.DataBean> adverts, final boolean round) {
        ViewDrawUtils.viewWidthFindHeight(banner, scale);
        List<String> images = new ArrayList<>();
        for (AdvertBean.DataBean advert : adverts) {
            AdvertBean.FileBean file = advert.getFile();
            String url = file == null ? "" : !TextUtils.isEmpty(file.getUrl()) ? file.getUrl() : Contacts.PhotoURl + file.getKey();
            images.add(url);
        }
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (round) {
                    Glide.with(context).load(path).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 8))).into(imageView);
                } else {
                    Glide.with(context).load(path).into(imageView);
                }
            }
        });
        banner.setImages(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                AdvertBean.DataBean advert = adverts.get(position);
                if (!TextUtils.isEmpty(advert.getUrl())) {
                    UIHelper.showWebView(context, advert.getType() == null ? "" : advert.getType().getName(), advert.getUrl());
                }
            }
        });
        banner.start();
    }
}
