/*
 * Each screen subclass supplies a layout id and two setup steps, and onCreate runs them in a fixed
 * order: a pre-content hook, the shared title layout, the subclass layout inside its content area,
 * ButterKnife binding, EventBus registration, then initView and initData. Overridable flags choose
 * the bar colours, the back button and the right-side icons. Coded events arrive on the main
 * thread and are handed to overridable receivers, and onDestroy undoes the registration and the
 * binding.
 */
package garneren.com.Utils;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import garneren.com.R;

/** Base screen: a title bar over the subclass's layout, view binding, and coded events. */
public abstract class BaseUtilsActivity extends AppCompatActivity {

    /**
     * These title-bar views are found in initTitleBar and stay null until onCreate has run that
     * step.
     */
    protected View ll_header_layout;
    protected TextView tv_right_button;
    protected RecyclerView mRightRecyclerView;
    private TextView tvTitle;
    private Unbinder unbinder;
    /**
     * Set through setButtonRightClickListener; taps on the right text button do nothing while it
     * is null.
     */
    private OnButtonClickListener onButtonClickListener;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so a subclass can still change the intent or window here; no
        // views exist yet.
        beforContentView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.base_title_activity);
        initTitleBar();
        // The subclass layout is attached inside R.id.content of the title layout, so this must
        // follow setContentView and precede binding.
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.content), true);
        // Binding after both inflations lets ButterKnife find views of the subclass layout before
        // initView uses them.
        unbinder = ButterKnife.bind(this);
        EventBusUtil.register(this);
        initView();
        initData();
    }

    private void initTitleBar() {
        View bar = ll_header_layout = findViewById(R.id.title_bar);
        tvTitle = findViewById(R.id.title_text);
        tv_right_button = findViewById(R.id.tv_right_button);
        TextView back = findViewById(R.id.title_back);
        int textColor;
        if (isShowTitleStyles()) {
            // Styled bars use title_art, or title_art_dark when the art flag is off, with white
            // text; plain bars use the plain colours.
            bar.setBackgroundColor(ContextCompat.getColor(this, isShowTitleStylesArtBackground() ? R.color.title_art : R.color.title_art_dark));
            textColor = Color.WHITE;
        } else {
            bar.setBackgroundColor(ContextCompat.getColor(this, R.color.title_plain));
            textColor = ContextCompat.getColor(this, R.color.title_plain_text);
        }
        tvTitle.setTextColor(textColor);
        back.setTextColor(textColor);
        // The status bar is tinted only when both the time-bar and title-style flags are on.
        if (isShowTimeStatusBar() && isShowTitleStyles()) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.title_art_dark));
        }
        back.setVisibility(isShowBacking() ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightRecyclerView = findViewById(R.id.title_right_images);
        mRightRecyclerView.setVisibility(isShowRightButton() ? View.VISIBLE : View.GONE);
        mRightRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A null array becomes an empty one, so the icon row shows nothing instead of failing in
        // getItemCount.
        final int[] images = getRightImages() == null ? new int[0] : getRightImages();
        mRightRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Icons are built in code with 20 px side padding and the full bar height.
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setPadding(20, 0, 20, 0);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageResource(images[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so onRightClick gets the current
                        // index, for example 1 for the second icon.
                        onRightClick(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return images.length;
            }
        });
        tv_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.OnButtonClick(tv_right_button);
                }
            }
        });
    }

    protected void beforContentView() {
    }

    protected boolean isShowTitleStyles() {
        return true;
    }

    protected boolean isShowTitleStylesArtBackground() {
        return true;
    }

    protected boolean isShowTimeStatusBar() {
        return true;
    }

    protected boolean isShowBacking() {
        return true;
    }

    protected boolean isShowRightButton() {
        return true;
    }

    protected int[] getRightImages() {
        return null;
    }

    /**
     * Receives the index into getRightImages of the tapped icon.
     */
    protected void onRightClick(int position) {
    }

    /**
     * Works only after initTitleBar, so call it from initView or later.
     */
    public void setHeaderTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * "红" picks title_art; any other value, null included, picks title_art_dark.
     */
    public void SetShowTitleStylesArtBackground(String color) {
        ll_header_layout.setBackgroundColor(ContextCompat.getColor(this, "红".equals(color) ? R.color.title_art : R.color.title_art_dark));
    }

    public void setReghtButton(String text, String color) {
        tv_right_button.setText(text);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        tv_right_button.setTextColor(Color.parseColor(color));
        tv_right_button.setVisibility(View.VISIBLE);
    }

    public void setReghtButton(String text, String color, int background) {
        setReghtButton(text, color);
        tv_right_button.setBackgroundResource(background);
    }

    public void setButtonRightClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    /**
     * EventBus matches handlers by event type, so a normal post reaches both this method and the
     * sticky one; the sticky flag only adds delivery of the last sticky event when the screen
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventBusUtil.MessageEvent event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    protected void receiveEvent(EventBusUtil.MessageEvent event) {
    }

    protected void receiveStickyEvent(EventBusUtil.MessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; unbind is skipped if onCreate ended before
        // binding.
        EventBusUtil.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface OnButtonClickListener {
        void OnButtonClick(TextView buttonRight);
    }
}
