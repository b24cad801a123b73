/*
 * Flattens the city data into one list of names in the constructor and shows each name in a plain
 * one-line row. The names are fixed once built, because the adapter has no method to replace them.
 */
package garneren.com.GongJiang.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garneren.com.GongJiang.Gson.AllCityData;

/** Every city of the city list, letter by letter (A..Z), one name a row. */
public class CitySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> names = new ArrayList<>();

    public CitySelectAdapter(Context context, AllCityData.DataBean data) {
        this.context = context;
        // Converts the list to a Gson tree, so each letter becomes an object key whose value must
        // be an array of objects with a fullname. Any other shape throws here. The order follows
        // the tree's key order.
        JsonObject letters = new Gson().toJsonTree(data.getList()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> letter : letters.entrySet()) {
            for (JsonElement city : letter.getValue().getAsJsonArray()) {
                names.add(city.getAsJsonObject().get("fullname").getAsString());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
